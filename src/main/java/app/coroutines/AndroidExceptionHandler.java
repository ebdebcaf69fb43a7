/*
 * Only on Android API levels 26 and 27, passes an exception to the platform's uncaught-exception
 * pre-handler; on any other level handleException does nothing. findPreHandler looks up a public
 * static Thread getter by reflection once and caches the result in a volatile field.
 * handleException calls that getter and forwards the exception if the getter returns a handler.
 */
package app.coroutines;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import runtime.ExceptionHandler;

import app.context.AbstractElement;
import app.context.ElementContext;

public final class AndroidExceptionHandler extends AbstractElement implements ExceptionHandler {
    // Holds this until the lookup has run, then the found method or null
    private volatile Object _preHandler = this;

    /**
     * Uses the field itself as a "not looked up yet" marker, so both a found method and a failed
     * lookup (null) are cached; threads racing here just repeat the same lookup.
     */
    private final Method findPreHandler() {
        Object cached = this._preHandler;
        if (cached != this) {
            return (Method) cached;
        }
        Method method = null;
        try {
            boolean usable = false;
            Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            // invoke(null) needs a static method, so only a public static getter is kept.
            if (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers())) {
                usable = true;
            }
            if (usable) {
                method = declaredMethod;
            }
        } catch (Throwable e) {
            // The pre-handler is unavailable; null is cached below
        }
        this._preHandler = method;
        return method;
    }

    @Override
    public void handleException(ElementContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (26 <= sdkVersion && sdkVersion < 28) {
            Method preHandlerGetter = this.findPreHandler();
            Thread.UncaughtExceptionHandler handler = null;
            Object preHandler;
            if (preHandlerGetter != null) {
                preHandler = preHandlerGetter.invoke(null);
            } else {
                preHandler = null;
            }

            if (preHandler instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) preHandler;
            }

            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), exception);
            }
        }

    }

    public AndroidExceptionHandler() {
        super(ExceptionHandler.KEY);
    }
}
