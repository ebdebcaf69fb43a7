package app.context;

import cc.l_2;

import dc.k_2;

import app.context.g_2;

public abstract class AbstractKey<B extends g_2.b_2, E extends B> implements g_2.c_2<E> {

    private final g_2.c_2<?> topKey;

    private final l_2<g_2.b_2, E> safeCast;

    public AbstractKey(final g_2.c_2<B> baseKey, final l_2<? super g_2.b_2, ? extends E> safeCast) {
        k_2.f(baseKey, "baseKey");
        k_2.f(safeCast, "safeCast");
        this.safeCast = (l_2<g_2.b_2, E>) safeCast;
        // When baseKey is itself an AbstractKey, its root is reused, so every derived key in a
        // chain shares one topKey.
        this.topKey = baseKey instanceof AbstractKey ? ((AbstractKey) baseKey).topKey : baseKey;
    }

    public final boolean isKeyOf(final g_2.c_2<?> key) {
        k_2.f(key, "key");
        // Matches this key itself or the root it was derived from.
        return key == this || topKey == key;
    }

    public final E tryCast(final g_2.b_2 element) {
        k_2.f(element, "element");
        return this.safeCast.invoke(element);
    }
}
