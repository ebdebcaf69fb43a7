package app.coroutines;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class ContextBase extends MainCoroutineDispatcher implements Delay {
    /**
     * Private, so subclasses must go through the marker constructor.
     */
    private ContextBase() {
    }

    // The argument only marks this constructor and is not used
    public ContextBase(DefaultConstructorMarker parent) {
        this();
    }
}
