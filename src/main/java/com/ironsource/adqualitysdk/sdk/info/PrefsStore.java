/*
 * Wraps an EncryptedPrefs instance with synchronous getters and setters and with asynchronous
 * variants that post tasks to a single worker HandlerThread. ReadTask reads on that thread and
 * hands the value back through Dispatcher.post, while WriteTask and TimestampedWriteTask write and
 * then call dispatch. dispatch picks one of two paths from the sum of its first two int arguments:
 * it either appends a decoded suffix to a key or runs notifyWriteComplete. putTimestamped stores a
 * value and then a second entry, under that suffixed key, holding a time from TimeProvider. decode
 * builds strings from reflectively resolved methods that are cached in MethodCache.methods.
 */
package com.ironsource.adqualitysdk.sdk.info;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Key-value store wrapper.
 * Supports sync access and async access on a worker thread for String values.
 */
public class PrefsStore {

    /** Callback interface for async read. */
    public interface ResultListener {
        void onResult(String value);
    }

    /**
     * These counters are advanced by a fixed step in most methods and stored modulo 128, so once
     * updated they hold values from 0 to 127; their parity selects branches in decode and several
     * methods.
     */
    static int callIndex;
    private static int seq = 1;
    private static int nextIndex;
    static int callIndexAlt = 1;
    private static Handler workerHandler;
    /**
     * Never used directly: decode always combines it with a fixed constant by XOR before using the
     * result as a divisor or XOR operand.
     */
    private static long cipherKey = 785357033090239576L;

    /** Callback interface for write completion. */
    public interface DoneCallback {
    }

    /**
     * Every synchronous read, write and remove delegates here; the async variants reach it through
     * the sync methods on the worker thread.
     */
    private EncryptedPrefs prefs;

    // --- Public API ---

    public PrefsStore(Context context, String prefName, String password) {
        prefs = new EncryptedPrefs(context, prefName, password);
    }

    /**
     * Returns before the write happens; the write runs later on the worker thread, in order with
     * other posted tasks.
     */
    public final void putAsync(String key, String value) {
        getWorkerHandler().post(new WriteTask(this, key, value, null));
        int i = callIndexAlt + 117;
        callIndex = i % 128;
        int i2 = i % 2;
    }

    /**
     * Decodes str in two passes that share one DecodeBuffer. The first pass maps each char to a
     * long through the cached method under key 154148718, then advances the buffer through the
     * method under 2063911705. The second pass narrows each long to a char, again advancing the
     * buffer. The finished String is written to result[0]. Any failure leaves the loops with error
     * set and is rethrown unchecked.
     */
    private static void decode(String str, int seed, Object[] result) {
        try {
            char[] chars = str != null ? str.toCharArray() : null;
            DecodeBuffer state = new DecodeBuffer();
            state.key = seed;
            int length = chars.length;
            long[] longs = new long[length];
            state.index = 0;
            Throwable error;
            // The first pass ends when state.index reaches the input length, which the advancing
            // method is relied on to move forward.
            while (true) {
                int index = state.index;
                if (index >= chars.length) {
                    char[] decoded = new char[length];
                    state.index = 0;
                    while (true) {
                        int current = state.index;
                        if (current >= chars.length) {
                            String value = new String(decoded);
                            int i = nextIndex + 85;
                            seq = i % 128;
                            int i2 = i % 2;
                            result[0] = value;
                            return;
                        }
                        // Narrowing keeps only the low 16 bits of each long produced in the first
                        // pass.
                        decoded[current] = (char) longs[current];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map methods = MethodCache.methods;
                            // Methods are resolved by reflection once per key and then reused from
                            // the shared map, so later calls skip class lookup.
                            Object method = methods.get(2063911705);
                            if (method == null) {
                                method = ((Class) MethodCache.resolveClass((char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                        TextUtils.getOffsetAfter("", 0) + 41, -1 - ImageFormat.getBitsPerPixel(0)))
                                        .getMethod("", Object.class, Object.class);
                                methods.put(2063911705, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable ex) {
                            error = ex;
                            break;
                        }
                    }
                    break;
                }
                int i = seq + 65;
                nextIndex = i % 128;
                // The parity of the updated counter decides whether this char's value is reduced
                // by modulo or combined by XOR with the same derived key.
                if (i % 2 != 0) {
                    char c = chars[index];
                    Map methods;
                    long decodedValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = state;
                        args[1] = state;
                        args[0] = (int) c;
                        methods = MethodCache.methods;
                        Object method = methods.get(154148718);
                        if (method == null) {
                            method = ((Class) MethodCache.resolveClass((char) TextUtils.getOffsetAfter("", 0),
                                    (ViewConfiguration.getPressedStateDuration() >> 16) + 41, TextUtils.indexOf("", "")))
                                    .getMethod("", int.class, Object.class, Object.class);
                            methods.put(154148718, method);
                        }
                        decodedValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable ex) {
                        error = ex;
                        break;
                    }
                    longs[index] = decodedValue % (cipherKey ^ 0xaddb3fb19381a525L);
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = methods.get(2063911705);
                        if (method == null) {
                            method = ((Class) MethodCache.resolveClass((char) (ViewConfiguration.getEdgeSlop() >> 16), Color.blue(0) + 41,
                                    ViewConfiguration.getMaximumDrawingCacheSize() >> 24))
                                    .getMethod("", Object.class, Object.class);
                            methods.put(2063911705, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable ex) {
                        error = ex;
                    }
                } else {
                    char c = chars[index];
                    Map methods;
                    long decodedValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = state;
                        args[1] = state;
                        args[0] = (int) c;
                        methods = MethodCache.methods;
                        Object method = methods.get(154148718);
                        if (method == null) {
                            method = ((Class) MethodCache.resolveClass((char) (ViewConfiguration.getTouchSlop() >> 8),
                                    41 - ExpandableListView.getPackedPositionType(0L), Gravity.getAbsoluteGravity(0, 0)))
                                    .getMethod("", int.class, Object.class, Object.class);
                            methods.put(154148718, method);
                        }
                        decodedValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable ex) {
                        error = ex;
                        break;
                    }
                    longs[index] = decodedValue ^ (cipherKey ^ 0xaddb3fb19381a525L);
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = methods.get(2063911705);
                        if (method == null) {
                            char pidChar = (char) (android.os.Process.myPid() >> 22);
                            int offset = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 41;
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            method = ((Class) MethodCache.resolveClass(pidChar, offset,
                                    complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1))
                                    .getMethod("", Object.class, Object.class);
                            methods.put(2063911705, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable ex) {
                        error = ex;
                    }
                }
                break;
            }
            // Reflective calls wrap failures in InvocationTargetException, so the underlying cause
            // is rethrown when present.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // sneakyThrow lets checked exceptions leave a method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * args[0] is the store and args[1] the DoneCallback; when the callback is non-null a
     * WriteCompleteTask is posted through Dispatcher, otherwise nothing is posted.
     */
    private static Object notifyWriteComplete(Object[] args) {
        PrefsStore db = (PrefsStore) args[0];
        DoneCallback callback = (DoneCallback) args[1];
        int i = callIndexAlt + 121;
        callIndex = i % 128;
        boolean skip = i % 2 != 0;
        if (callback != null) {
            Dispatcher.post(new WriteCompleteTask(db, callback));
        }
        int j = callIndexAlt + 49;
        callIndex = j % 128;
        if (j % 2 == 0) return null;
        throw null;
    }

    /**
     * Creates the worker thread lazily under the class lock, naming it with a string from decode,
     * and reuses the same Handler for every later call, so all async reads and writes run one at a
     * time in posting order.
     */
    public static Handler getWorkerHandler() {
        synchronized (PrefsStore.class) {
            if (workerHandler == null) {
                int code = 37781 - (ViewConfiguration.getLongPressTimeout() >> 16);
                Object[] r = new Object[1];
                decode("", code, r);
                String threadName = ((String) r[0]).intern();
                HandlerThread thread = new HandlerThread(threadName);
                thread.start();
                Looper looper = thread.getLooper();
                workerHandler = new Handler(looper);
            }
            return workerHandler;
        }
    }

    /**
     * The arithmetic test reduces to mask + a, with b having no effect. Example: putTimestamped
     * passes 56132480 and -56132479, which sum to 1, so it gets the key branch; the write tasks
     * pass 2140376761 and -2140376761, which sum to 0, so they get notifyWriteComplete.
     */
    public static Object dispatch(Object[] dispatch, int mask, int a, int b) {
        int notMask = ~mask;
        Object result;
        if (mask * 303 + a * -301 + (~(~b | notMask | a) | ~(mask | a | b)) * -302 + ~(notMask | a | b) * -604
                + (~(mask | ~a) | ~(a | b)) * 302 != 1) {
            result = notifyWriteComplete(dispatch);
        } else {
            // Builds the timestamp key by appending a decoded suffix to the key in dispatch[0].
            String base = (String) dispatch[0];
            StringBuilder builder = new StringBuilder().append(base);
            int decodeKey = 2952 - ImageFormat.getBitsPerPixel(0);
            Object[] decoded = new Object[1];
            decode("", decodeKey, decoded);
            result = builder.append(((String) decoded[0]).intern()).toString();
            int j = callIndex + 87;
            callIndexAlt = j % 128;
            int k = j % 2;
        }
        return result;
    }

    public final int getInt(String key) {
        int i = callIndexAlt + 45;
        callIndex = i % 128;
        int i1 = i % 2;
        // Reads synchronously on the caller's thread, so calling it on the main thread blocks it
        // for the duration of the read.
        int value = prefs.getInt(key);
        int j = callIndexAlt + 7;
        callIndex = j % 128;
        if (j % 2 != 0) {
            int k = 30 / 0;
        }
        return value;
    }

    /**
     * Makes two separate writes, the value and then its timestamp, so a concurrent reader can see
     * the new value before its timestamp is stored.
     */
    public final void putTimestamped(String key, String value) {
        int i = callIndexAlt + 111;
        callIndex = i % 128;
        boolean flag = i % 2 != 0;
        putSync(key, value);
        int a = 56132480;
        int b = -56132479;
        int ts = (int) System.currentTimeMillis();
        Object[] args = new Object[1];
        args[0] = key;
        // The first two arguments sum to 1, which selects dispatch's key-building branch and
        // returns the key plus suffix.
        String timestampKey = (String) dispatch(args, a, b, ts);
        a = 768673422;
        b = -768673422;
        ts = (int) System.currentTimeMillis();
        long time = ((Long) TimeProvider.currentTime(new Object[0], a, b, ts)).longValue();
        // The time is stored as a decimal string under the derived key, next to the value itself.
        putSync(timestampKey, Long.toString(time));
        if (!flag) {
            int k = callIndexAlt + 123;
            callIndex = k % 128;
            if (k % 2 != 0) {
                int j = 96 / 0;
            }
            return;
        }
        throw null;
    }

    public final HashMap<String, String> getEntries(String prefix, int count) {
        int i = callIndexAlt + 3;
        callIndex = i % 128;
        boolean flag = i % 2 != 0;
        // Passes prefix and count straight through; which entries come back is decided by
        // EncryptedPrefs.
        HashMap<String, String> result = prefs.getEntries(prefix, count);
        int j = callIndexAlt + 43;
        callIndex = j % 128;
        if (j % 2 == 0) return result;
        throw null;
    }

    public final void remove(String key) {
        int i = callIndex + 103;
        callIndexAlt = i % 128;
        boolean flag = i % 2 == 0;
        if (!flag) {
            prefs.remove(key);
            return;
        }
        prefs.remove(key);
        throw null;
    }

    public final void putTimestampedAsync(String key, String value) {
        // Runs putTimestamped on the worker thread, so both of its writes stay ordered with other
        // async tasks.
        getWorkerHandler().post(new TimestampedWriteTask(this, key, value, null));
        int i = callIndex + 13;
        callIndexAlt = i % 128;
        int k = (i % 2 == 0) ? 15 : 0;
        if (k != 0) {
            throw null;
        }
    }

    public final String getString(String key) {
        int i = callIndex + 109;
        callIndexAlt = i % 128;
        int j = i % 2;
        String result = prefs.getString(key);
        int k = callIndex + 99;
        callIndexAlt = k % 128;
        int l = k % 2;
        return result;
    }

    public final void getStringAsync(String key, ResultListener listener) {
        // The read runs on the worker thread, and the listener is called later through
        // Dispatcher.post rather than on that thread.
        getWorkerHandler().post(new ReadTask(this, key, listener));
        int i = callIndexAlt + 63;
        callIndex = i % 128;
        if (i % 2 != 0) {
            int j = 2 / 0;
        }
    }

    public final void putSync(String key, String value) {
        int i = callIndex + 79;
        callIndexAlt = i % 128;
        int j = i % 2;
        prefs.putString(key, value);
        int k = callIndex + 69;
        callIndexAlt = k % 128;
        int l = k % 2;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown unchanged; the RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    // --- Inner tasks ---

    static final class ReadTask extends BaseTask {
        private PrefsStore storage;
        private String key;
        /**
         * Not private because ReadCallback reaches the listener through its ReadTask.
         */
        final ResultListener listener;

        ReadTask(PrefsStore store, String key, ResultListener listener) {
            this.storage = store;
            this.key = key;
            this.listener = listener;
        }

        @Override
        public final void run() {
            String value = this.storage.getString(this.key);
            // Reads and delivery are split so that the listener runs wherever Dispatcher.post runs
            // it, not on the worker thread.
            Dispatcher.post(new ReadCallback(this, value));
        }

        static final class ReadCallback extends BaseTask {
            private ReadTask task;
            private String value;

            ReadCallback(ReadTask task, String value) {
                this.task = task;
                this.value = value;
            }

            @Override
            public final void run() {
                // A null listener fails here with a NullPointerException, on the dispatcher side
                // rather than in getStringAsync.
                this.task.listener.onResult(this.value);
            }
        }
    }

    static final class WriteTask extends BaseTask {
        private PrefsStore storage;
        private String key;
        private String value;
        private DoneCallback callback;

        WriteTask(PrefsStore store, String key, String value, DoneCallback doneCallback) {
            this.storage = store;
            this.key = key;
            this.value = value;
            this.callback = null;
        }

        @Override
        public final void run() {
            // Writes first, then calls dispatch with the store and callback.
            this.storage.putSync(this.key, this.value);
            int i = callIndex + 101;
            callIndexAlt = i % 128;
            boolean flag = !(i % 2 == 0);
            // These two values sum to 0, so dispatch takes the notifyWriteComplete path whatever
            // identityHashCode returns.
            int a = 2140376761;
            int b = -2140376761;
            int x = System.identityHashCode(storage);
            Object[] args = new Object[2];
            args[0] = storage;
            args[1] = this.callback;
            dispatch(args, a, b, x);
            if (!flag) {
                throw null;
            }
        }
    }

    static final class TimestampedWriteTask extends BaseTask {
        private PrefsStore storage;
        private String key;
        private String value;
        private DoneCallback callback;

        TimestampedWriteTask(PrefsStore store, String key, String value, DoneCallback doneCallback) {
            this.storage = store;
            this.key = key;
            this.value = value;
            this.callback = null;
        }

        @Override
        public final void run() {
            // Both writes from putTimestamped finish before dispatch runs.
            this.storage.putTimestamped(this.key, this.value);
            int i = callIndex + 101;
            callIndexAlt = i % 128;
            boolean flag = !(i % 2 == 0);
            int a = 2140376761;
            int b = -2140376761;
            int x = System.identityHashCode(storage);
            Object[] args = new Object[2];
            args[0] = storage;
            args[1] = this.callback;
            dispatch(args, a, b, x);
            if (!flag) {
                throw null;
            }
        }
    }
}
