package app.context;

import kotlin.coroutines.CoroutineContext;

/**
 * A resumed computation receives its result untyped as an Object.
 */
public interface Continuation2<T> {

    /**
     * The context of the coroutine that corresponds to this continuation.
     */
    public CoroutineContext getContext();

    /**
     * Resumes the execution of the corresponding coroutine with the given result.
     */
    public void resumeWith(Object result);
}
