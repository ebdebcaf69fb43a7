package app.context;

import cc.p_2;

import dc.k_2;

import app.context.g_2;

/**
 * Subclasses supply only the key. Every other interface method forwards to g_2.b_2.a_2 with this
 * element as the first argument.
 */
public abstract class AbstractElement implements g_2.b_2 {

    private final g_2.c_2<?> key;

    public AbstractElement(final g_2.c_2<?> key) {
        k_2.f(key, "key");
        this.key = key;
    }

    @Override
    public g_2 O(final g_2.c_2<?> key) {
        return g_2.b_2.a_2.c(this, key);
    }

    @Override
    public <R> R Y(final R initial, final p_2<? super R, ? super g_2.b_2, ? extends R> operation) {
        return g_2.b_2.a_2.a(this, initial, operation);
    }

    @Override
    public <E extends g_2.b_2> E g(final g_2.c_2<E> key) {
        return g_2.b_2.a_2.b(this, key);
    }

    @Override
    public g_2.c_2<?> getKey() {
        return this.key;
    }

    @Override
    public g_2 q0(final g_2 context) {
        return g_2.b_2.a_2.d(this, context);
    }
}
