/*
 * Builds dynamic proxies that watch the calls made on an object. newProxy creates a
 * java.lang.reflect.Proxy for the requested interface plus the ProxyAware marker, backed by a
 * ProxyHandler that holds the real target and a ProxyCallback. Each call on the proxy runs invoke,
 * then dispatch, then invokeMethod. That path either answers one specially named method with the
 * target itself, or notifies the callback and then forwards the call. Errors from the callback or
 * the special path go to ErrorReporter instead of propagating. isProxy recognizes proxies built
 * here by their ProxyAware marker.
 */
package com.ironsource.adqualitysdk.sdk.info;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ProxyUtils {
    /**
     * Static counters that the methods step and reduce modulo 128; their even or odd value picks
     * between branches elsewhere in this class.
     */
    private static int seedCounter = 1;
    private static int stateCounter;
    static {
        initKeys();
        Color.blue(0);
        ExpandableListView.getPackedPositionGroup(0L);
        ViewConfiguration.getTapTimeout();
        ViewConfiguration.getTapTimeout();
        TextUtils.indexOf("", '0');
        int next = stateCounter + 17;
        seedCounter = next % 128;
        int parity = next % 2;
    }

    /**
     * Called from the static initializer, so the key fields are set before any other static code
     * reads them.
     */
    static void initKeys() {
        keyA = -1709707267;
        keyC = 916028701;
        keyBytes = new byte[]{};
        keyB = -243574608;
    }

    private static int keyA;
    private static int keyB;
    private static int keyC;
    private static byte[] keyBytes;
    /**
     * Returns true only for a non-null dynamic proxy that also implements ProxyAware, which every
     * newProxy result does; null or a non-proxy object falls through to false.
     */
    public static boolean isProxy(Object issued) {
        int next = seedCounter + 41;
        stateCounter = next % 128;
        int parity = next % 2;
        if (issued != null && Proxy.isProxyClass(issued.getClass())) {
            int step = stateCounter + 27;
            seedCounter = step % 128;
            boolean trap = step % 2 == 0;
            boolean aware = issued instanceof ProxyAware;
            if (trap) {
                throw null;
            }
            if (aware) {
                return true;
            }
        }
        int step = stateCounter + 5;
        seedCounter = step % 128;
        int stepParity = step % 2;
        return false;
    }

    public static Object newProxy(Class<?> clazz, Object suspect, ProxyCallback callback) {
        // The context class loader must see clazz, and clazz must be an interface, as
        // Proxy.newProxyInstance accepts only interfaces; adding ProxyAware is what lets isProxy
        // recognize the result.
        Object proxy = Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(),
                new Class[]{clazz, ProxyAware.class},
                new ProxyHandler(suspect, callback));
        int next = stateCounter + 99;
        seedCounter = next % 128;
        int parity = next % 2;
        return proxy;
    }

    /**
     * Invocation handler behind each proxy: it keeps the forwarding target and the callback, and
     * it answers calls through the static invokeMethod.
     */
    static final class ProxyHandler implements InvocationHandler {
        static void initConstant() {
            constantKey = 7562738488013058295L;
        }

        private static int dispatchCounter;
        private static int decodeCounter;
        private static int decodeSeed;
        private static int handlerSeed;
        /**
         * Object that calls are forwarded to; it may be null, in which case the handler answers
         * Object's own methods itself.
         */
        private Object target;
        private ProxyCallback callback;
        static {
            handlerSeed = 1;
            decodeSeed = 1;
            initConstant();
            View.MeasureSpec.getMode(0);
            int next = dispatchCounter + 43;
            handlerSeed = next % 128;
            int parity = next % 2;
        }

        /**
         * Writes plain text for an encoded string into output[0]. CharDecoder.decode produces a
         * char array whose first four entries act as a key. Each later char is rebuilt by one
         * reflectively loaded helper, and the decoder's position is advanced by a second helper.
         * The result is the chars after the first four. Callers compute the offset from platform
         * calls and then read output[0].
         */
        private static void decodeString(String encoded, int offset, Object[] output) {
            try {
                char[] cs = encoded != null ? encoded.toCharArray() : null;

                CharDecoder decoder = new CharDecoder();
                char[] decoded = CharDecoder.decode(constantKey ^ 0xf49bd991a18b64L, cs, offset);
                decoder.index = 4;
                // each character is decoded through reflectively loaded helpers cached by hash key
                while (decoder.index < decoded.length) {
                    int index = decoder.index;
                    int step = decodeCounter + 85;
                    decodeSeed = step % 128;
                    int parity = step % 2;
                    int position = decoder.position = index - 4;
                    // Each char is mixed with one of the four leading key chars, chosen by index %
                    // 4; for index 6 that is decoded[2].
                    long mixed = decoded[index] ^ decoded[index % 4];
                    long shift = position;
                    long key = constantKey;
                    Map cache;
                    char value;
                    try {
                        Object[] charArgs = new Object[3];
                        charArgs[2] = key;
                        charArgs[1] = shift;
                        charArgs[0] = mixed;
                        cache = ReflectionCache.methods;
                        // Helper Methods are cached in ReflectionCache.methods under fixed keys,
                        // so each is loaded and looked up only once across all calls.
                        Object charMethod = cache.get(83632198);
                        if (charMethod == null) {
                            char marker = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            int length = KeyEvent.normalizeMetaState(0) + 41;
                            long packed = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class<?> type = (Class<?>) ReflectionCache.loadClass(marker, length,
                                    -1 - (packed < 0L ? -1 : packed == 0L ? 0 : 1));
                            charMethod = type.getMethod("", long.class, long.class, long.class);
                            cache.put(83632198, charMethod);
                        }
                        value = (Character) ((Method) charMethod).invoke(null, charArgs);
                    } catch (Throwable t) {
                        // Reflective failures are unwrapped to their cause, so the outer catch
                        // rethrows the helper's own exception instead of an
                        // InvocationTargetException.
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    decoded[index] = value;
                    try {
                        Object[] stepArgs = new Object[2];
                        stepArgs[1] = decoder;
                        stepArgs[0] = decoder;
                        Object stepMethod = cache.get(-1807408869);
                        if (stepMethod == null) {
                            stepMethod = ((Class<?>) ReflectionCache.loadClass((char) (ViewConfiguration.getJumpTapTimeout()
                                    >> 16), 41 - (ViewConfiguration.getPressedStateDuration() >> 16), Color.blue(0)))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(-1807408869, stepMethod);
                        }
                        ((Method) stepMethod).invoke(null, stepArgs);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    int after = decodeCounter + 41;
                    decodeSeed = after % 128;
                    int afterParity = after % 2;
                }
                // The four key chars are dropped; a decoded array of length 9 yields a 5-character
                // string.
                output[0] = new String(decoded, 4, decoded.length - 4);
            } catch (Throwable thrown) {
                // rethrow passes any Throwable, including checked ones, out of a method that
                // declares none.
                throw rethrow(thrown);
            }
        }

        private static long constantKey;
        /**
         * A cheap hashCode test runs first, so the string is decoded only for names with that
         * hash; equals then confirms an exact match, since different names can share a hash.
         */
        private static boolean isSpecialMethod(Method method) {
            String name = method.getName();
            int match = -1;
            if (name.hashCode() == 1622498214) {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int offset = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
                Object[] decoded = new Object[1];
                decodeString("", offset, decoded);
                if (name.equals(((String) decoded[0]).intern())) {
                    int state = dispatchCounter;
                    int step = state + 87;
                    handlerSeed = step % 128;
                    int parity = step % 2;
                    int nextStep = state + 109;
                    handlerSeed = nextStep % 128;
                    int nextParity = nextStep % 2;
                    match = 0;
                }
            }
            return match == 0;
        }

        private Object getTarget() {
            int next = dispatchCounter + 93;
            handlerSeed = next % 128;
            Object result;
            if (next % 2 == 0) {
                result = target;
                int trap = 35 / 0;
            } else {
                result = target;
            }
            return result;
        }

        ProxyHandler(Object obj, ProxyCallback callback) {
            this.target = obj;
            this.callback = callback;
        }

        /**
         * Returns a copy of args in which each dynamic proxy is replaced by its InvocationHandler,
         * so a target-less handler's equals compares against the other proxy's handler. A null
         * array is returned as is. Any exception in the loop, such as calling getClass on a null
         * element, is reported, and the original args are returned.
         */
        private static Object[] unwrapHandlers(Object[] args) {
            int next = handlerSeed + 89;
            dispatchCounter = next % 128;
            if (next % 2 != 0) {
                int trap = 69 / 0;
                if (args == null) {
                    return args;
                }
            } else if (args == null) {
                return args;
            }

            try {
                List<Object> list = new ArrayList<>();
                for (int i = 0, len = args.length; i < len; i++) {
                    Object arg = args[i];
                    if (Proxy.isProxyClass(arg.getClass())) {
                        int step = handlerSeed + 119;
                        dispatchCounter = step % 128;
                        if (step % 2 != 0) {
                            list.add(Proxy.getInvocationHandler(arg));
                            throw null;
                        }
                        arg = Proxy.getInvocationHandler(arg);
                    }
                    list.add(arg);
                }
                return list.toArray();
            } catch (Throwable t) {
                Object[] o0 = new Object[1];
                decodeString("", KeyEvent.normalizeMetaState(0) + 1, o0);
                String tag = ((String) o0[0]).intern();
                Object[] o1 = new Object[1];
                decodeString("", TextUtils.getCapsMode("", 0, 0) + 1, o1);
                ErrorReporter.report(tag, ((String) o1[0]).intern(), t, true);
                return args;
            }
        }

        /**
         * Gives the target for the specially named method, and null for any other method or a null
         * method; the name test mirrors isSpecialMethod.
         */
        private Object resolveResult(Method method) {
            int next = handlerSeed + 79;
            int state = next % 128;
            dispatchCounter = state;
            int parity = next % 2;
            if (method != null) {
                state += 11;
                handlerSeed = state % 128;
                boolean trap = state % 2 == 0;
                String name = method.getName();
                if (trap) {
                    name.hashCode();
                    throw null;
                }
                int match = -1;
                if (name.hashCode() == 1622498214) {
                    int offset = 1 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    Object[] decoded = new Object[1];
                    decodeString("", offset, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        match = 0;
                    }
                }
                if (match == 0) {
                    Object result = getTarget();
                    int step = dispatchCounter + 57;
                    handlerSeed = step % 128;
                    if (step % 2 != 0) {
                        return result;
                    }
                    int trapResult = 81 / 0;
                    return result;
                }
            }
            return null;
        }

        @Override
        public final Object invoke(Object target, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
            return dispatch(new Object[]{this, target, method, args}, 865035495, -865035495, System.identityHashCode(this));
        }

        /**
         * Reads the handler, proxy, method and args by position from the array that invoke builds,
         * so that order must be kept.
         */
        private static Object invokeMethod(Object[] parameters) throws IllegalAccessException, InvocationTargetException {
            ProxyHandler ph;
            Object o;
            Method method;
            Object[] args;

            ph = (ProxyHandler) parameters[0];
            o = parameters[1];
            method = (Method) parameters[2];
            args = (Object[]) parameters[3];
            int next = dispatchCounter + 121;
            handlerSeed = next % 128;
            int parity = next % 2;

            // The special method returns the target straight away, without notifying the callback
            // or forwarding.
            if (isSpecialMethod(method)) {
                Object result;
                try {
                    result = ph.resolveResult(method);
                } catch (Throwable t) {
                    // A failure here is reported with the method name appended to the message, and
                    // the proxy call returns null.
                    float length = PointF.length(0.0F, 0.0F);
                    int offset = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1;
                    Object[] o0 = new Object[1];
                    decodeString("", offset, o0);
                    String s = ((String) o0[0]).intern();
                    StringBuilder builder = new StringBuilder();
                    Object[] o1 = new Object[1];
                    decodeString("", (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1, o1);
                    ErrorReporter.report(s, builder.append(((String) o1[0]).intern()).append(method.getName()).toString(), t, true);
                    return null;
                }
                int step = handlerSeed + 123;
                dispatchCounter = step % 128;
                int stepParity = step % 2;
                return result;
            }
            try {
                // The callback runs before every forwarded call; if it throws, the error is
                // reported and forwarding still goes ahead.
                ph.callback.onInvoke(o, method, args);
            } catch (Throwable t) {
                Object[] o0 = new Object[1];
                decodeString("", 1 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), o0);
                String s = ((String) o0[0]).intern();
                StringBuilder builder = new StringBuilder();
                Object[] o1 = new Object[1];
                decodeString("", -android.os.Process.getGidForName(""), o1);
                builder.append(((String) o1[0]).intern());
                String description;
                // The report message names the target via toString, or a fixed decoded text when
                // there is no target.
                if (ph.target != null) {
                    description = ph.target.toString();
                } else {
                    Object[] o2 = new Object[1];
                    decodeString("", TextUtils.getOffsetAfter("", 0) + 1, o2);
                    description = ((String) o2[0]).intern();
                }
                builder.append(description);
                Object[] o3 = new Object[1];
                decodeString("", (ViewConfiguration.getTapTimeout() >> 16) + 1, o3);
                ErrorReporter.report(s, builder.append(((String) o3[0]).intern()).append(method.getName()).toString(), t, true);
            }
            if (ph.target != null) {
                // The call runs on the real target with the original args; an exception the target
                // throws arrives wrapped in InvocationTargetException by Method.invoke.
                return method.invoke(ph.target, args);
            }
            // without a target, only Object's own methods are answered, by the handler itself
            if (Object.class.equals(method.getDeclaringClass())) {
                // The handler itself answers hashCode, equals and toString, with proxy arguments
                // unwrapped so that equality is judged against handlers.
                return method.invoke(ph, unwrapHandlers(args));
            }
            return null;
        }

        /**
         * The unchecked cast to T lets the compiler accept throwing any Throwable unchanged; the
         * declared RuntimeException return type only lets callers write throw rethrow(t).
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
            throw (T) t;
        }

        /**
         * Hands the packed array straight to invokeMethod, which reads its four entries by
         * position.
         */
        public static Object dispatch(Object[] params, int seed, int inverse, int identity) throws IllegalAccessException, InvocationTargetException {
            return invokeMethod(params);
        }

    }

    /**
     * Receives each proxied call, except the special method, before it is forwarded: the proxy
     * instance, the method and the raw args.
     */
    public interface ProxyCallback {
        void onInvoke(Object proxy, Method method, Object[] args);
    }
}
