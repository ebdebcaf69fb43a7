package app.context;

import cc.p_2;

import dc.k_2;

import qb.n_2;
import qb.t_2;

import vb.b_2;

public final class CoroutineStartKt
{
    public static final <R, T> void startCoroutine(final p_2<? super R, ? super Continuation2<? super T>, ?> block, final R receiver, final Continuation2<? super T> completion) {
        k_2.f(block, "<this>");
        k_2.f(completion, "completion");
        // The method returns nothing. Any outcome can reach the caller only through completion,
        // which is resumed here before returning.
        b_2.b(b_2.a(block, receiver, completion)).resumeWith(n_2.b(t_2.a));
    }
}
