package app.coroutines;

import marker.ConstructorMarker;

import runtime.ContextCapability;
import runtime.MainContext;

public abstract class ContextBase extends MainContext implements ContextCapability {
    /**
     * Private, so subclasses must go through the marker constructor.
     */
    private ContextBase() {
    }

    // The argument only marks this constructor and is not used
    public ContextBase(ConstructorMarker parent) {
        this();
    }
}
