/*
 * Starts a suspending block with a receiver and a completion continuation.
 */
package app.context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CoroutineStartKt
{
    public static final <R, T> void startCoroutine(final Function2<? super R, ? super Continuation<? super T>, ?> block, final R receiver, final Continuation<? super T> completion) {
        Intrinsics.checkNotNullParameter(block, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        // The coroutine is created without interception, wrapped by the context's interceptor,
        // then resumed with Unit so the block starts running and later reports to completion.
        IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion)).resumeWith(Unit.INSTANCE);
    }
}
