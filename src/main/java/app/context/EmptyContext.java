package app.context;

import cc.p_2;

import dc.k_2;

import java.io.Serializable;

import app.context.g_2;

/**
 * This is a stateless singleton. g returns null for every key, Y returns initial without calling
 * operation, and q0 returns the other context unchanged.
 */
public final class EmptyContext implements g_2, Serializable {
    public static final EmptyContext INSTANCE;

    private EmptyContext() {
    }

    @Override
    public g_2 O(final g_2.c_2<?> key) {
        k_2.f(key, "key");
        return this;
    }

    @Override
    public <R> R Y(final R initial, final p_2<? super R, ? super g_2.b_2, ? extends R> operation) {
        k_2.f(operation, "operation");
        return initial;
    }

    @Override
    public <E extends g_2.b_2> E g(final g_2.c_2<E> key) {
        k_2.f(key, "key");
        return (E)null;
    }

    @Override
    public int hashCode() {
        // A constant hash is consistent with identity equality for the single instance.
        return 0;
    }

    @Override
    public g_2 q0(final g_2 context) {
        k_2.f(context, "context");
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
