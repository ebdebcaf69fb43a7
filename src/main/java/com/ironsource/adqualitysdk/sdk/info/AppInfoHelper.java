/*
 * Gathers details about the host application from the PackageManager and writes them into a
 * caller-supplied JSONObject. It also offers a permission check, a version-name lookup and a
 * class-availability probe. Each JSON key, log tag and log message fragment is built at runtime by
 * one of two private decoders, decryptChars and decryptString, which write their result into
 * element 0 of a one-element Object array. Both decoders pass per-call state objects to helper
 * methods that ClassResolver looks up by reflection and stores in ClassResolver.methodCache under
 * fixed integer keys. The static initializer calls initKeys so the key fields are set before any
 * decoding runs.
 */
package com.ironsource.adqualitysdk.sdk.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Collects information about the host app from the package manager.
 */

public final class AppInfoHelper {
    /**
     * Mixed into every intermediate value in decryptString, by OR or by XOR depending on the
     * branch taken for that character.
     */
    private static long streamKey;
    /**
     * This field, charKeyInt and charKey are each XORed with the same constant and folded into
     * every output character of decryptChars.
     */
    private static long charKeyLong;
    private static int charKeyInt;
    private static char charKey;
    /**
     * Rolling counters kept in 0..127 by the modulo 128 that every public method applies, and
     * whose parity picks branches. With the initial stateCounter of 1, the initializer computes
     * 90, so stateSlot becomes 90 and the even parity skips the guarded block.
     */
    private static int stateCounter = 1;
    /**
     * Counters the two decoders update; in decryptString the parity of decryptCounter plus 11
     * picks how each intermediate value is combined with streamKey.
     */
    private static int decryptCounter;
    private static int decryptSlot = 1;
    private static int stateSlot;

    static {
        // Must run first, because every public method decodes strings that read the key fields
        // this sets.
        initKeys();
        ViewConfiguration.getLongPressTimeout();
        SystemClock.currentThreadTimeMillis();
        Drawable.resolveOpacity(0, 0);
        ViewConfiguration.getTouchSlop();
        Color.red(0);
        TextUtils.lastIndexOf("", '0');
        AudioTrack.getMinVolume();
        KeyEvent.getDeadChar(0, 0);
        ExpandableListView.getPackedPositionForChild(0, 0);
        SystemClock.currentThreadTimeMillis();
        PointF.length(0.0F, 0.0F);
        TextUtils.lastIndexOf("", '0', 0);
        int next = stateCounter + 89;
        AppInfoHelper.stateSlot = next % 128;
        if ((next % 2 != 0 ? 98 : 80) == 98) {
            try {
                int unused = 14 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /** Decodes an obfuscated string into out[0]. */
    private static void decryptChars(char seed, String dataText, String keyText, int offset, String tableText, Object[] out) {
        // The whole body is wrapped so that checked exceptions from the reflective calls leave
        // through sneakyThrow without a throws clause.
        try {
            int next = decryptCounter + 81;
            decryptSlot = next % 128;
            int parity = next % 2;
            // Turns a non-null table text into a char array; a null text stays null through the
            // cast, and the same holds for the key text below.
            char[] table = (char[]) ((tableText != null ? 47 : 36) != 36 ? tableText.toCharArray() : tableText);
            char[] key = (char[]) ((keyText != null ? 71 : 40) != 40 ? keyText.toCharArray() : keyText);
            Object dataChars;
            // A null data text is passed on as null; otherwise it is converted to a char array.
            if ((dataText != null ? 99 : 80) != 99) {
                dataChars = dataText;
            } else {
                int nextInner = decryptSlot + 87;
                decryptCounter = nextInner % 128;
                int parityInner = nextInner % 2;
                dataChars = dataText.toCharArray();
            }
            char[] data = (char[]) dataChars;
            // CipherState carries the loop position (index) and a value that the reflected helpers
            // share with this loop between steps.
            CipherState state = new CipherState();
            int keyLength = key.length;
            // The working copies of key and table change on every step, so each decoded character
            // depends on all the steps before it.
            char[] keyCopy = new char[keyLength];
            int tableLength = table.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(key, 0, keyCopy, 0, keyLength);
            System.arraycopy(table, 0, tableCopy, 0, tableLength);
            // The seed changes the first key character and the offset is added to the third table
            // character. The key must therefore have at least one character and the table at least
            // three.
            keyCopy[0] ^= seed;
            tableCopy[2] += (char) offset;
            int dataLength = data.length;
            char[] result = new char[dataLength];
            state.index = 0;
            // Produces exactly one output character per input character, and state.index moves
            // forward by one per pass.
            while (state.index < dataLength) {
                Throwable error;
                // Any failure in a reflected call breaks out of this labeled block to the
                // unwrapping code after it.
                failed: {
                    Map map;
                    int tableIndex;
                    int keyIndex;
                    try {
                        Object[] args = {state};
                        map = ClassResolver.methodCache;
                        // Each helper is resolved only on first use and then taken from the shared
                        // cache, so later calls skip the class lookup.
                        Object firstMethod = map.get(-43407170);
                        if (firstMethod == null) {
                            firstMethod = ((Class) ClassResolver.resolveClass((char) TextUtils.indexOf("", "", 0),
                                    TextUtils.indexOf("", "", 0, 0) + 41, Drawable.resolveOpacity(0, 0)))
                                    .getMethod("", Object.class);
                            map.put(-43407170, firstMethod);
                        }
                        // The first helper derives a table index from the state, and the second
                        // derives the key index used for the updates below.
                        tableIndex = (Integer) ((Method) firstMethod).invoke(null, args);
                        Object[] secondArgs = {state};
                        Object secondMethod = map.get(1217194503);
                        if (secondMethod == null) {
                            secondMethod = ((Class) ClassResolver.resolveClass((char) (ViewConfiguration.getEdgeSlop() >> 16),
                                    41 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), Color.alpha(0)))
                                    .getMethod("", Object.class);
                            map.put(1217194503, secondMethod);
                        }
                        keyIndex = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    } catch (Throwable caught) {
                        error = caught;
                        break failed;
                    }
                    // Uses state.index modulo 4, so for inputs longer than four characters the key
                    // needs at least four entries; at index 5 this reads keyCopy[1].
                    int mixedKey = keyCopy[state.index % 4] * 32718;
                    char tableChar = tableCopy[tableIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) tableChar;
                        args[1] = mixedKey;
                        args[0] = state;
                        Object method = map.get(558242857);
                        if (method == null) {
                            char resolveSeed = (char) Drawable.resolveOpacity(0, 0);
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class owner = (Class) ClassResolver.resolveClass(resolveSeed, 42 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                    TextUtils.indexOf("", "", 0));
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            method = owner.getMethod("", parameterTypes);
                            map.put(558242857, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        error = caught;
                        break failed;
                    }
                    int nextMixedKey = keyCopy[keyIndex] * 32718;
                    char nextTableChar = tableCopy[tableIndex];
                    char mixedChar;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) nextTableChar;
                        args[0] = nextMixedKey;
                        Object method = map.get(-1546735498);
                        if (method == null) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class owner = (Class) ClassResolver.resolveClass((char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                                    41 - View.getDefaultSize(0, 0), ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = owner.getMethod("", parameterTypes);
                            map.put(-1546735498, method);
                        }
                        // The two-argument helper returns the character written into the table at
                        // keyIndex, while the key at the same index takes state.value. The order
                        // of these updates decides every later output.
                        mixedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        error = caught;
                        break failed;
                    }
                    tableCopy[keyIndex] = mixedChar;
                    keyCopy[keyIndex] = state.value;
                    int position = state.index;
                    char dataChar = data[position];
                    // Each output character is the current key character XOR the input character
                    // XOR three static key terms, cut to 16 bits.
                    result[position] = (char) (int) (keyCopy[keyIndex] ^ dataChar ^ (charKeyLong ^ 0x820ebdc2dcaf4064L)
                            ^ (int) (AppInfoHelper.charKeyInt ^ 0x820ebdc2dcaf4064L) ^ (char) (int) (charKey ^ 0x820ebdc2dcaf4064L));
                    state.index = position + 1;
                    continue;
                }
                // Reflective invoke wraps a helper's own exception in InvocationTargetException,
                // so the cause is rethrown when present to expose the original failure.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // The caller must pass an array of at least one element; the decoded text is placed in
            // element 0.
            out[0] = new String(result);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /** Decodes an obfuscated string into out[0]. */
    private static void decryptString(String text, int key, Object[] out) {
        try {
            // Runs in two passes: the first fills a long per input character, and the second
            // narrows each long to a character.
            char[] chars = (char[]) (text != null ? text.toCharArray() : text);
            // StreamState holds the caller's key and the current position, both read by the
            // reflected helpers.
            StreamState state = new StreamState();
            state.key = key;
            int length = chars.length;
            long[] stream = new long[length];
            state.index = 0;
            Throwable error;
            while (true) {
                int index = state.index;
                // Once the position reaches the input length, control switches to the output pass.
                if ((index < chars.length ? 1 : 0) != 1) {
                    char[] result = new char[length];
                    state.index = 0;
                    int next = decryptSlot + 103;
                    decryptCounter = next % 128;
                    int parity = next % 2;
                    while (true) {
                        int outIndex = state.index;
                        if ((outIndex < chars.length ? 22 : 83) == 83) {
                            out[0] = new String(result);
                            return;
                        }
                        // The cast keeps only the low 16 bits of each long.
                        result[outIndex] = (char) (int) stream[outIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map map = ClassResolver.methodCache;
                            Object method = map.get(2063911705);
                            if (method == null) {
                                char resolveSeed = (char) Color.alpha(0);
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class) ClassResolver.resolveClass(resolveSeed,
                                        41 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                        ViewConfiguration.getMaximumDrawingCacheSize() >> 24))
                                        .getMethod("", Object.class, Object.class);
                                map.put(2063911705, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            error = caught;
                            break;
                        }
                    }
                    break;
                }
                int next = decryptCounter + 11;
                decryptSlot = next % 128;
                // The two branches differ only in how streamKey is mixed in, by addition of
                // (streamKey OR constant) on even values and by XOR on odd ones, and in the
                // arguments used to resolve the same cached helpers.
                if (next % 2 == 0) {
                    char current = chars[index];
                    Map map;
                    long streamValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = state;
                        args[1] = state;
                        args[0] = (int) current;
                        map = ClassResolver.methodCache;
                        Object method = map.get(154148718);
                        if (method == null) {
                            method = ((Class) ClassResolver.resolveClass((char) (ViewConfiguration.getScrollBarSize() >> 8),
                                    41 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                    TextUtils.getOffsetBefore("", 0)))
                                    .getMethod("", int.class, Object.class, Object.class);
                            map.put(154148718, method);
                        }
                        // The three-argument helper turns the current character and the state into
                        // the intermediate long for this position.
                        streamValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        error = caught;
                        break;
                    }
                    stream[index] = streamValue + (streamKey | 0xaddb3fb19381a525L);
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = map.get(2063911705);
                        if (method == null) {
                            char resolveSeed = (char) TextUtils.indexOf("", "", 0);
                            int resolveOffset = TextUtils.getCapsMode("", 0, 0) + 41;
                            float complexToFloat = TypedValue.complexToFloat(0);
                            method = ((Class) ClassResolver.resolveClass(resolveSeed, resolveOffset, complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1))
                                    .getMethod("", Object.class, Object.class);
                            map.put(2063911705, method);
                        }
                        ((Method) method).invoke(null, args);
                        // On success, moves on to the next character; a failure falls through to
                        // the shared unwrap below.
                        continue;
                    } catch (Throwable caught) {
                        error = caught;
                    }
                } else {
                    char current = chars[index];
                    Map map;
                    long streamValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = state;
                        args[1] = state;
                        args[0] = (int) current;
                        map = ClassResolver.methodCache;
                        Object method = map.get(154148718);
                        if (method == null) {
                            method = ((Class) ClassResolver.resolveClass((char) TextUtils.indexOf("", "", 0), 41 - View.MeasureSpec.getMode(0),
                                    ViewConfiguration.getMinimumFlingVelocity() >> 16))
                                    .getMethod("", int.class, Object.class, Object.class);
                            map.put(154148718, method);
                        }
                        streamValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        error = caught;
                        break;
                    }
                    stream[index] = streamValue ^ (streamKey ^ 0xaddb3fb19381a525L);
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = map.get(2063911705);
                        if (method == null) {
                            method = ((Class) ClassResolver.resolveClass((char) KeyEvent.getDeadChar(0, 0),
                                    40 - android.os.Process.getGidForName(""), KeyEvent.normalizeMetaState(0)))
                                    .getMethod("", Object.class, Object.class);
                            map.put(2063911705, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable caught) {
                        error = caught;
                    }
                }
                break;
            }
            // Unwraps the reflective wrapper so callers see the helper's own exception when it has
            // one.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Assigns fixed values only, so calling it again resets the same keys and changes nothing
     * else.
     */
    static void initKeys() {
        streamKey = -5051924480509169199L;
        charKeyInt = -592494492;
        charKey = '\u4064';
        charKeyLong = -2826196402151437951L;
    }

    /** Returns a string chosen by which of the probed classes can be loaded. */
    public static String resolveClassName() {
        // Updates the shared counter pair; the parity computed here is not used later in this
        // method.
        int next = stateCounter + 105;
        AppInfoHelper.stateSlot = next % 128;
        int parity = next % 2;
        int oddFlag = 1;
        String result;
        try {
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            // complexToFraction of 0 gives 0.0, so the sign term is 0 and the seed is 37911.
            char seed = (char) ((fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 37911);
            int packedPositionType = ExpandableListView.getPackedPositionType(0L);
            Object[] out;
            Object[] classOut = out = new Object[1];
            decryptChars(seed, "",
                    "", packedPositionType, "", out);
            // Only ClassNotFoundException is caught below; other loading errors such as
            // LinkageError leave this method.
            Class.forName(((String) classOut[0]).intern());
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            // With a positive timeout the sign term is 1, so the seed becomes 21291.
            char resultSeed = (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 21290);
            float complexToFloat = TypedValue.complexToFloat(0);
            int resultOffset = -1019660678 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            Object[] resultOut;
            Object[] resultRef = resultOut = new Object[1];
            decryptChars(resultSeed, "", "", resultOffset, "", resultOut);
            result = ((String) resultRef[0]).intern();
        } catch (ClassNotFoundException e) {
            try {
                char seed = (char) KeyEvent.getDeadChar(0, 0);
                int offset = android.os.Process.myPid() >> 22;
                Object[] out;
                Object[] classOut = out = new Object[1];
                decryptChars(seed, "",
                        "", offset, "", out);
                Class.forName(((String) classOut[0]).intern());
                // For key repeat timeouts below 65536 ms the shift yields 0, so the key is 52433.
                int key = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 52433;
                Object[] resultOut = new Object[1];
                decryptString("", key, resultOut);
                return ((String) resultOut[0]).intern();
            } catch (ClassNotFoundException missing) {
                // Reached when neither probed class loads, giving the third possible result.
                char seed = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 58364);
                int offset = -1953446155 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                Object[] out;
                Object[] resultOut = out = new Object[1];
                decryptChars(seed, "", "", offset, "", out);
                return ((String) resultOut[0]).intern();
            }
        }
        // Success path of the first probe; the result is returned when this counter value is odd.
        int nextCheck = AppInfoHelper.stateSlot + 73;
        stateCounter = nextCheck % 128;
        if ((nextCheck % 2 == 0 ? 0 : oddFlag) != 0) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /** Returns true if a particular permission is granted */
    public static boolean hasPermission(Context context, String permissionName) {
        // Advances the shared counters; the check below runs when the sum is even.
        int next = stateCounter + 57;
        AppInfoHelper.stateSlot = next % 128;
        if ((next % 2 != 0 ? 27 : 42) != 27) {
            // checkCallingOrSelfPermission returns 0 (PERMISSION_GRANTED) when either the calling
            // process or this process holds the permission, and that case returns true.
            if ((context.checkCallingOrSelfPermission(permissionName) == 0 ? 0 : 1) != 1) {
                return true;
            }
            // On the denied path an even counter value leads to returning false.
            int nextDenied = stateCounter + 47;
            AppInfoHelper.stateSlot = nextDenied % 128;
            if (nextDenied % 2 == 0) {
                return false;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        context.checkCallingOrSelfPermission(permissionName);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Records the package name, installer package name, version code, version name and application
     * label under decoded keys. Every failure is logged so that earlier entries stay in place, and
     * only the label section returns early, as the last step.
     */
    public static void collectAppInfo(Context context, JSONObject deviceAppInfo) {
        int next = AppInfoHelper.stateSlot + 87;
        stateCounter = next % 128;
        int parity = next % 2;
        // MotionEvent.axisFromString returns -1 for an unknown name, so the seed works out to -1 -
        // (-1) = 0.
        char seed = (char) (-1 - MotionEvent.axisFromString(""));
        int defaultSize = View.getDefaultSize(0, 0);
        Object[] out;
        Object[] tagOut = out = new Object[1];
        decryptChars(seed, "", "", defaultSize,
                "", out);
        String TAG = ((String) tagOut[0]).intern();
        // This package name is the argument for every PackageManager lookup that follows.
        String appId = context.getPackageName();
        try {
            // getAbsoluteGravity(0, 0) is 0, so the key is 22769.
            int key = Gravity.getAbsoluteGravity(0, 0) + 22769;
            Object[] keyOut = new Object[1];
            decryptString("", key, keyOut);
            deviceAppInfo.put(((String) keyOut[0]).intern(), appId);
        } catch (JSONException e) {
            char messageSeed = (char) (-1 - MotionEvent.axisFromString(""));
            int messageOffset = android.os.Process.getThreadPriority(0) + 20 >> 6;
            Object[] messageOut;
            Object[] messageRef = messageOut = new Object[1];
            decryptChars(messageSeed, "",
                    "", messageOffset, "", messageOut);
            // Only this failure logs the exception object itself; the other sections log a message
            // with the exception's localized text appended.
            AppLogger.logException(TAG, ((String) messageRef[0]).intern(), e);
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            int key = 59467 - Color.alpha(0);
            Object[] keyOut = new Object[1];
            decryptString("", key, keyOut);
            // The installer name can be null, for example for a sideloaded app, and JSONObject.put
            // with a null value removes the key.
            deviceAppInfo.put(((String) keyOut[0]).intern(), packageManager.getInstallerPackageName(appId));
        } catch (JSONException e) {
            StringBuilder builder = new StringBuilder();
            int key = ExpandableListView.getPackedPositionType(0L) + 13709;
            Object[] prefixOut = new Object[1];
            decryptString("",
                    key, prefixOut);
            AppLogger.logMessage(TAG, builder.append(((String) prefixOut[0]).intern()).append(e.getLocalizedMessage()).toString());
        }
        // The version code and name come from a single getPackageInfo call. If writing the name
        // fails after the code was stored, the code entry stays.
        versionInfo: {
            String message;
            try {
                PackageInfo info = packageManager.getPackageInfo(appId, 0);
                int codeKey = 33376 - ExpandableListView.getPackedPositionChild(0L);
                Object[] codeKeyOut = new Object[1];
                decryptString("", codeKey, codeKeyOut);
                // Stored as a decimal string, so a version code of 42 becomes "42".
                deviceAppInfo.put(((String) codeKeyOut[0]).intern(), Integer.toString(info.versionCode));
                int nameKey = 5669 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                Object[] nameKeyOut = new Object[1];
                decryptString("", nameKey, nameKeyOut);
                // A null versionName removes the key rather than storing a null.
                deviceAppInfo.put(((String) nameKeyOut[0]).intern(), info.versionName);
                // Skips the shared log call, which runs only after one of the catch branches has
                // set message.
                break versionInfo;
            } catch (PackageManager.NameNotFoundException e) {
                StringBuilder builder = new StringBuilder();
                int prefixKey = 34469 - Color.argb(0, 0, 0, 0);
                Object[] prefixOut = new Object[1];
                decryptString("",
                        prefixKey, prefixOut);
                StringBuilder withPackage = builder.append(((String) prefixOut[0]).intern()).append(appId);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                char suffixSeed = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                // A zero packed position gives a sign of 0, so the suffix offset is -1.
                int suffixOffset = -1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                Object[] suffixOut;
                Object[] suffixRef = suffixOut = new Object[1];
                decryptChars(suffixSeed, "", "", suffixOffset,
                        "", suffixOut);
                message = withPackage.append(((String) suffixRef[0]).intern()).append(e.getLocalizedMessage()).toString();
            } catch (JSONException e) {
                StringBuilder builder = new StringBuilder();
                char prefixSeed = (char) View.getDefaultSize(0, 0);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int prefixOffset = complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1;
                Object[] prefixOut;
                Object[] prefixRef = prefixOut = new Object[1];
                decryptChars(prefixSeed, "",
                        "", prefixOffset, "", prefixOut);
                message = builder.append(((String) prefixRef[0]).intern()).append(e.getLocalizedMessage()).toString();
            }
            // Logs whichever message the catch branch built, then execution goes on to the label
            // section.
            AppLogger.logMessage(TAG, message);
        }
        appLabel: {
            Throwable error;
            StringBuilder builder;
            Object suffix;
            try {
                ApplicationInfo info2 = packageManager.getApplicationInfo(appId, 0);
                int labelKey = (android.os.Process.myPid() >> 22) + 51521;
                Object[] labelKeyOut = new Object[1];
                decryptString("", labelKey, labelKeyOut);
                // getApplicationLabel returns a CharSequence, which is turned into a String before
                // storing.
                deviceAppInfo.put(((String) labelKeyOut[0]).intern(), packageManager.getApplicationLabel(info2).toString());
                break appLabel;
            } catch (PackageManager.NameNotFoundException e) {
                error = e;
                builder = new StringBuilder();
                int prefixKey = TextUtils.indexOf("", '0') + 34470;
                Object[] prefixOut = new Object[1];
                decryptString("",
                        prefixKey, prefixOut);
                builder.append(((String) prefixOut[0]).intern());
                builder.append(appId);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                char suffixSeed = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                // lastIndexOf on an empty string finds nothing and returns -1, so the suffix
                // offset is 0.
                int suffixOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 1;
                Object[] suffixOut;
                Object[] suffixRef = suffixOut = new Object[1];
                decryptChars(suffixSeed, "", "", suffixOffset,
                        "", suffixOut);
                suffix = suffixRef[0];
            } catch (JSONException e) {
                error = e;
                builder = new StringBuilder();
                int prefixKey = TextUtils.lastIndexOf("", '0') + 62724;
                Object[] prefixOut = new Object[1];
                decryptString("",
                        prefixKey, prefixOut);
                // On a JSON failure the message has no package name: the decoded prefix is used
                // alone as the suffix, with the exception text appended.
                suffix = prefixOut[0];
            }
            // For a missing package, the message is prefix + package name + suffix + exception
            // text.
            AppLogger.logMessage(TAG, builder.append(((String) suffix).intern()).append(error.getLocalizedMessage()).toString());
            return;
        }
        // Reached only after the label was stored, because the failure path returns early.
        int nextDone = AppInfoHelper.stateSlot + 49;
        stateCounter = nextDone % 128;
        int parityDone = nextDone % 2;
    }

    /**
     * Returns the versionName of the caller's own package, or null after logging when the package
     * cannot be found; the value itself may also be null.
     */
    public static String getAppVersionName(Context context) {
        int next = stateCounter + 69;
        AppInfoHelper.stateSlot = next % 128;
        int parity = next % 2;
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        String appVersion;
        try {
            // Flags 0 ask for the basic package info only, which is enough to read versionName.
            appVersion = packageManager.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            char tagSeed = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
            float minVolume = AudioTrack.getMinVolume();
            int tagOffset = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
            Object[] out;
            Object[] tagOut = out = new Object[1];
            decryptChars(tagSeed, "", "", tagOffset,
                    "", out);
            String TAG = ((String) tagOut[0]).intern();
            StringBuilder builder = new StringBuilder();
            int prefixKey = TextUtils.getOffsetBefore("", 0) + 34469;
            Object[] prefixOut = new Object[1];
            decryptString("",
                    prefixKey, prefixOut);
            StringBuilder withPackage = builder.append(((String) prefixOut[0]).intern()).append(packageName);
            char suffixSeed = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
            int defaultSize = View.getDefaultSize(0, 0);
            Object[] suffixOut = new Object[1];
            decryptChars(suffixSeed, "", "",
                    defaultSize, "", suffixOut);
            AppLogger.logMessage(TAG, withPackage.append(((String) suffixOut[0]).intern()).append(e.getLocalizedMessage()).toString());
            // The lookup failure is reported through the log and the null return rather than an
            // exception.
            return null;
        }
        // Updates the counters and returns the version on an odd value.
        int nextCheck = AppInfoHelper.stateSlot + 17;
        stateCounter = nextCheck % 128;
        if ((nextCheck % 2 == 0 ? 13 : 55) == 55) {
            return appVersion;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so checked throwables pass without a
        // declaration. The method never returns normally, and its return type lets callers write
        // throw sneakyThrow(x).
        throw (T) thrown;
    }
}
