/*
 * Context with no elements, kept as one shared instance: lookups return null, removing a key or
 * folding changes nothing, and adding another context returns that context.
 */
package app.context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import kotlin.coroutines.CoroutineContext;

public final class EmptyContext implements CoroutineContext, Serializable {
    /**
     * Created once in the static initializer; the private constructor keeps other code from making
     * more.
     */
    public static final EmptyContext INSTANCE;

    private EmptyContext() {
    }

    @Override
    public CoroutineContext minusKey(final CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    @Override
    public <R> R fold(final R initial, final Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return initial;
    }

    @Override
    public <E extends CoroutineContext.Element> E get(final CoroutineContext.Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return (E)null;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public CoroutineContext plus(final CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Returning the argument makes this the identity for +, so empty plus c is c itself.
        return context;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }

    static {
        INSTANCE = new EmptyContext();
    }
}
