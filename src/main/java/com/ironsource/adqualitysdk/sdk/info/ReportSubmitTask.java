/*
 * Sends one follow-up event through the reporter's event sink once a revenue report has set the
 * reported flag, then clears that flag so later runs send nothing until another report arrives.
 * The event text comes from decodeChars, which runs a keyed mix over each input char. The steps of
 * that mix are fetched by reflection from MethodCache and kept there after the first lookup.
 * Exceptions from those reflective steps are unwrapped and rethrown unchecked through rethrow.
 */
package com.ironsource.adqualitysdk.sdk.info;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

final class ReportSubmitTask
extends BaseTask {
    /**
     * Key fields are never used raw: each is XORed with the same 64-bit mask inside decodeChars
     * before it touches a character.
     */
    private static long streamKey = 8744238345029972599L;
    private static int outputKey = -592494492;
    private static char charKey = '\u4064';
    /**
     * ReportTask this task belongs to; its this$0 reporter supplies both the reported flag and the
     * sink.
     */
    private ReportTask owner;

    ReportSubmitTask(ReportTask reportTask) {
        this.owner = reportTask;
    }

    @Override
    public final void execute() {
        // The flag is set by the reporter's revenue task after it sends revenue; if nothing was
        // reported since the last run, execute does nothing.
        if (this.owner.this$0.reported) {
            EventSink sink = this.owner.this$0.sink;
            char seedChar = (char) TextUtils.getOffsetBefore("", 0);
            // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216, so offset evaluates to
            // 0 and state[2] is left unchanged by the decoder.
            int offset = -16777216 - Color.rgb(0, 0, 0);
            Object[] result = new Object[1];
            ReportSubmitTask.decodeChars(seedChar, "", "", offset, "", result);
            sink.sendEvent(((String) result[0]).intern());
            // Cleared only after sendEvent returns, so if decoding or sending throws, the flag
            // stays set.
            this.owner.this$0.reported = false;
        }
    }

    /**
     * The state string needs at least three chars because state[2] is adjusted, and the seed
     * string needs at least one, or the setup throws; a null argument skips toCharArray and the
     * following length read throws, which rethrow passes on unchecked.
     */
    private static void decodeChars(char seedChar, String string, String string2, int offset, String string3, Object[] result) {
        try {
            char[] stateSource = string3 != null ? string3.toCharArray() : null;
            char[] seedSource = string2 != null ? string2.toCharArray() : null;
            char[] input = string != null ? string.toCharArray() : null;
            RouterBuffer routerBuffer = new RouterBuffer();
            int seedLength = seedSource.length;
            char[] seed = new char[seedLength];
            int stateLength = stateSource.length;
            char[] state = new char[stateLength];
            // Working copies let seed and state be rewritten each step without touching the source
            // arrays.
            System.arraycopy(seedSource, 0, seed, 0, seedLength);
            System.arraycopy(stateSource, 0, state, 0, stateLength);
            seed[0] ^= seedChar;
            state[2] += (char) offset;
            int inputLength = input.length;
            char[] decoded = new char[inputLength];
            // index is shared with the reflected steps, which receive routerBuffer; it advances
            // only at the bottom of the loop.
            routerBuffer.index = 0;
            while (routerBuffer.index < inputLength) {
                Map cache;
                int stateIndex;
                int seedIndex;
                try {
                    cache = MethodCache.cache;
                    // Each reflected step is resolved once and cached under a fixed integer key;
                    // the lookup arguments are computed from platform calls only when the cache
                    // misses.
                    Object method = cache.get(-43407170);
                    if (method == null) {
                        char lookupChar = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                        int lookupIndex = Color.blue(0) + 41;
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        method = ((Class) MethodCache.lookup(lookupChar, lookupIndex,
                                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1))
                                .getMethod("", Object.class);
                        cache.put(-43407170, method);
                    }
                    // stateIndex picks the state char mixed in this step; seedIndex, read next,
                    // picks which seed and state slot gets overwritten.
                    stateIndex = (Integer) ((Method) method).invoke(null, routerBuffer);
                    Object nextMethod = cache.get(1217194503);
                    if (nextMethod == null) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        nextMethod = ((Class) MethodCache.lookup((char) (packedPositionForGroup < 0L ? -1
                                : packedPositionForGroup == 0L ? 0 : 1),
                                41 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                TextUtils.indexOf("", "", 0))).getMethod("", Object.class);
                        cache.put(1217194503, nextMethod);
                    }
                    seedIndex = (Integer) ((Method) nextMethod).invoke(null, routerBuffer);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // The seed position cycles through the first four chars, so index 5 uses seed[5 %
                // 4] = seed[1]; the product goes with stateChar and routerBuffer to the next
                // reflected step.
                int scaledSeed = seed[routerBuffer.index % 4] * 32718;
                char stateChar = state[stateIndex];
                try {
                    Object method = cache.get(558242857);
                    if (method == null) {
                        Class stepClass = (Class) MethodCache.lookup((char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                                40 - (byte) KeyEvent.getModifierMetaStateMask(), Color.red(0));
                        method = stepClass.getMethod("", Object.class, int.class, int.class);
                        cache.put(558242857, method);
                    }
                    ((Method) method).invoke(null, routerBuffer, scaledSeed, (int) stateChar);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                int scaledNext = seed[seedIndex] * 32718;
                char nextStateChar = state[stateIndex];
                char mixedChar;
                try {
                    Object method = cache.get(-1546735498);
                    if (method == null) {
                        Class stepClass = (Class) MethodCache.lookup((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                ExpandableListView.getPackedPositionType(0L) + 41,
                                -1 - TextUtils.lastIndexOf("", '0', 0, 0));
                        method = stepClass.getMethod("", int.class, int.class);
                        cache.put(-1546735498, method);
                    }
                    mixedChar = (Character) ((Method) method).invoke(null, scaledNext, (int) nextStateChar);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // Both tables are written at seedIndex, so later steps that land on that slot see
                // the new state char and the routerBuffer value instead of the originals.
                state[seedIndex] = mixedChar;
                seed[seedIndex] = routerBuffer.value;
                int index = routerBuffer.index;
                char inputChar = input[index];
                // The output char is the just-written seed char XOR the input char XOR the three
                // masked keys; the cast to char keeps only the low 16 bits of the long result.
                long mixed = seed[seedIndex] ^ inputChar ^ (streamKey ^ 0x820ebdc2dcaf4064L);
                decoded[index] = (char) (int) ((int) (outputKey ^ 0x820ebdc2dcaf4064L) ^ mixed ^ (char) (int) (charKey ^ 0x820ebdc2dcaf4064L));
                routerBuffer.index = index + 1;
            }
            result[0] = new String(decoded);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Casts to the unchecked type parameter so a checked Throwable leaves a method that declares
     * none; the RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
