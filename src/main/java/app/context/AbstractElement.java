/*
 * Base coroutine-context element that stores the key given at construction and answers every other
 * context operation through the Kotlin interface's default implementations, passing itself as the
 * receiver, so a subclass only supplies the key.
 */
package app.context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.CoroutineContext;

/**
 * Subclasses supply only the key. Every other interface method forwards to CoroutineContext.Element.a_2 with this
 * element as the first argument.
 */
public abstract class AbstractElement implements CoroutineContext.Element {

    /**
     * Fixed for the element's lifetime; the default get and minusKey compare requested keys
     * against the value getKey returns.
     */
    private final CoroutineContext.Key<?> key;

    public AbstractElement(final CoroutineContext.Key<?> key) {
        // A null key is rejected here, before the field is set.
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public CoroutineContext minusKey(final CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public <R> R fold(final R initial, final Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(final CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext plus(final CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }
}
