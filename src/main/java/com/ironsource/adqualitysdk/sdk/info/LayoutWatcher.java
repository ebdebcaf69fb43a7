/*
 * Layout-change listener that checks a Toggle on each layout pass and, when the check is false,
 * asks LayoutPresenter.access$900 to handle the watched ViewGroup together with this listener. If
 * that call throws, it builds two strings with decodeString and passes them, with the throwable,
 * to ErrorReporter.report. decodeString finds its helper methods by reflection through
 * MethodCache.cache, which keeps each resolved Method under an int key. Any failure while decoding
 * is thrown on unchecked through rethrow. The static counter pairs layoutCounter/layoutState and
 * decodeCounter/decodeState are rewritten as execution passes through.
 */
package com.ironsource.adqualitysdk.sdk.info;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

final class LayoutWatcher implements View.OnLayoutChangeListener {

    private static int seedOne = -325295117;
    private static int seedTwo = -109161454;
    private static short[] shortTable;
    /**
     * layoutCounter is read but never written in this class, so it stays 0 and onLayoutChange
     * always computes next as 107.
     */
    private static int layoutCounter;
    private static int layoutState = 1;
    private static int decodeState;
    /**
     * decodeCounter and decodeState take turns: each write stores the other value plus an offset,
     * modulo 128, so both stay within 0 to 127.
     */
    private static int decodeCounter = 1;
    private static byte[] byteTable = {-112, 104, 97, -106, -97, -128, 115, -97, 101, -101, 99, -109, -104, -113, 118, -105,
            124, -108, -119, 122, -103, 109, 97, -111, -73, -59, -62, 54, -62, 30, -12, -60, 61, -51, 35, 46, -27, -60,
            116, -119, 62, 114, -107, 56, -58, 59, 22, -29, -29};
    private static int seedThree = -243574546;

    /**
     * presenter and viewGroup are passed unchanged to access$900, along with this listener.
     */
    private LayoutPresenter presenter;
    private ViewGroup viewGroup;

    LayoutWatcher(LayoutPresenter presenter1, ViewGroup viewGroup1) {
        presenter = presenter1;
        viewGroup = viewGroup1;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // With layoutCounter at 0, next is 107. layoutState becomes 107, and 107 % 2 is 1, so the
        // test picks 75 and the block below runs.
        int next = layoutCounter + 107;
        layoutState = next % 128;
        if ((next % 2 == 0 ? 56 : 75) != 56) {
            // A false check() maps to 1 and hands the group to the presenter. When check() is
            // true, the method only updates the counters below.
            if ((!((Toggle) Toggle.create(new Object[0], -1452891664, 1452891666, (int) System.currentTimeMillis())).check() ? 1
                    : 0) != 0) {
                try {
                    // Returning right after a successful call skips the counter update at the end.
                    LayoutPresenter.access$900(presenter, viewGroup, this);
                    return;
                } catch (Throwable th) {
                    // Each decodeString argument is computed from platform calls on fixed inputs
                    // such as '0', 0 or "". The first decoded string becomes report's first
                    // argument and the second becomes its second.
                    short delta = (short) (AndroidCharacter.getMirror('0') - 48);
                    float complexValue = TypedValue.complexToFloat(0);
                    int start = -501693200 + (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1);
                    int length = MotionEvent.axisFromString("") + 14;
                    float minVolume = AudioTrack.getMinVolume();
                    byte mask = (byte) (113 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                    long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int seed = -134548651 + (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1);
                    Object[] first = new Object[1];
                    decodeString(delta, start, length, mask, seed, first);
                    // intern() returns the pooled instance, so repeated reports share one String
                    // object for each text.
                    String tag = ((String) first[0]).intern();
                    short delta2 = (short) (-1 - TextUtils.lastIndexOf("", '0'));
                    int start2 = -501693223 + AndroidCharacter.getMirror('0');
                    int length2 = 10 - TextUtils.indexOf("", "", 0);
                    byte mask2 = (byte) (-41 - TextUtils.lastIndexOf("", '0'));
                    long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                    int seed2 = (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) - 134548652;
                    Object[] second = new Object[1];
                    decodeString(delta2, start2, length2, mask2, seed2, second);
                    ErrorReporter.report(tag, ((String) second[0]).intern(), th, false);
                }
            }
            // Reached only when check() was true or the presenter call threw. It rewrites
            // layoutState from layoutCounter.
            int after = layoutCounter + 109;
            layoutState = after % 128;
            int parity = after % 2;
            return;
        }
        ((Toggle) Toggle.create(new Object[0], -1452891664, 1452891666, (int) System.currentTimeMillis())).check();
        // Never taken: layoutCounter stays 0, so the sum above is always odd.
        throw null;
    }

    // Decodes an obfuscated string from the static tables into result[0].
    private static void decodeString(short delta, int start, int encodedLength, byte mask, int seed, Object[] result) {
        // Any failure inside, whether from reflection or from table indexing, ends in the catch at
        // the bottom and is thrown unchecked by rethrow. A reflective failure first breaks out of
        // the labelled block, so the cause of the wrapping exception is thrown when there is one.
        try {
            DecodeState2 state = new DecodeState2();
            StringBuilder builder = new StringBuilder();
            int lengthSeed = seedThree;
            Throwable failure;
            decode: {
                int count;
                try {
                    Object[] args = new Object[2];
                    args[1] = lengthSeed;
                    args[0] = encodedLength;
                    // The first lookup resolves the class through MethodCache.resolveClass and
                    // getMethod, stores the Method under -1293830307, and later calls reuse it.
                    // The position lookup further down reads the same key, so whichever call runs
                    // first fills the entry for both.
                    Map map = MethodCache.cache;
                    Object method = map.get(-1293830307);
                    if (method == null) {
                        Class type = (Class) MethodCache.resolveClass((char) ExpandableListView.getPackedPositionType(0L),
                                Color.red(0) + 41, View.resolveSize(0, 0));
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = type.getMethod("h", types);
                        map.put(-1293830307, method);
                    }
                    // count is the result of the static method h(encodedLength, seedThree). A
                    // result of -1 sets useBytes and makes the length come from the tables
                    // instead.
                    count = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                int useBytes;
                if (count == -1) {
                    useBytes = 1;
                } else {
                    useBytes = 0;
                }
                // A non-zero useBytes picks 87, which is not 93, so this table path runs only when
                // h returned -1.
                if ((useBytes != 0 ? 87 : 93) != 93) {
                    byte[] table = byteTable;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] decoded = new byte[tableLength];
                        // Each byte of byteTable is passed through the reflective static method j,
                        // and the results build a new array of the same length.
                        for (int j = 0; j < tableLength; j++) {
                            byte value = table[j];
                            byte decodedValue;
                            try {
                                Object[] args = {(int) value};
                                Map map = MethodCache.cache;
                                Object method = map.get(-352479354);
                                if (method == null) {
                                    long threadTime = SystemClock.currentThreadTimeMillis();
                                    method = ((Class) MethodCache.resolveClass((char) (1 - (threadTime < -1L ? -1
                                            : threadTime == -1L ? 0 : 1)),
                                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 41,
                                            TextUtils.getTrimmedLength(""))).getMethod("j", int.class);
                                    map.put(-352479354, method);
                                }
                                decodedValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            decoded[j] = decodedValue;
                        }
                        table = decoded;
                    }
                    if (table != null) {
                        byte[] rawTable = byteTable;
                        int indexSeed = seedOne;
                        int position;
                        try {
                            Object[] args = new Object[2];
                            args[1] = indexSeed;
                            args[0] = start;
                            Map map = MethodCache.cache;
                            Object method = map.get(-1293830307);
                            if (method == null) {
                                char typeKey = (char) (TextUtils.indexOf("", '0', 0) + 1);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                Class type = (Class) MethodCache.resolveClass(typeKey,
                                        42 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                        ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                method = type.getMethod("h", types);
                                map.put(-1293830307, method);
                            }
                            // position is h(start, seedOne) and indexes the raw byteTable. count
                            // becomes that byte XORed with the long constant plus a seedThree
                            // term, narrowed to a byte, so it can come out zero or negative.
                            position = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        count = (byte) ((byte) (int) (rawTable[position] ^ 0xa998cba2f17b58e3L)
                                + (int) (seedThree ^ 0xa998cba2f17b58e3L));
                        int next = decodeCounter + 43;
                        decodeState = next % 128;
                        int parity = next % 2;
                    } else {
                        // When the byte table is null, the length is read from shortTable instead
                        // and narrowed to a short.
                        count = (short) ((short) (int) (shortTable[start + (int) (seedOne ^ 0xa998cba2f17b58e3L)]
                                ^ 0xa998cba2f17b58e3L) + (int) (seedThree ^ 0xa998cba2f17b58e3L));
                    }
                }
                // A count of zero or less skips all decoding, so result[0] receives an empty
                // string.
                if ((count > 0 ? 97 : 10) == 97) {
                    int counter = decodeCounter;
                    int next = counter + 11;
                    decodeState = next % 128;
                    int base;
                    int extraStep;
                    step: {
                        // next is decodeCounter + 11. An odd value takes the first formula for
                        // base and an even value takes the second. Either branch adds 1 to the
                        // start index only when useBytes is set.
                        if (next % 2 != 0) {
                            base = start / count % 4 >>> (int) (seedOne - -6226002584143177501L);
                            if ((useBytes != 0 ? 1 : 0) != 1) {
                                extraStep = 0;
                                break step;
                            }
                        } else {
                            base = start + count - 2 + (int) (seedOne ^ 0xa998cba2f17b58e3L);
                            if (useBytes == 0) {
                                extraStep = 0;
                                break step;
                            }
                        }
                        counter += 7;
                        decodeState = counter % 128;
                        int parity = counter % 2;
                        extraStep = 1;
                    }
                    // state.index is where the backward walk over the table begins for the
                    // characters after the first.
                    state.index = base + extraStep;
                    int appendSeed = seedTwo;
                    Object target;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = appendSeed;
                        args[1] = seed;
                        args[0] = state;
                        Map map = MethodCache.cache;
                        Object method = map.get(-1410392836);
                        if (method == null) {
                            Class type = (Class) MethodCache.resolveClass((char) Color.green(0), 41 - Color.green(0),
                                    ViewConfiguration.getTapTimeout() >> 16);
                            Class[] types = new Class[4];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            types[3] = Object.class;
                            method = type.getMethod("g", types);
                            map.put(-1410392836, method);
                        }
                        // The reflective method g receives the state, seed, seedTwo and builder.
                        // Its return value is cast to StringBuilder and state.current is appended
                        // to it, so whatever g leaves in state.current becomes the first
                        // character.
                        target = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                    ((StringBuilder) target).append(state.current);
                    state.previous = state.current;
                    // The XORed copy of byteTable is used only in the null check that sets
                    // fromBytes. The loop below reads byteTable directly.
                    byte[] table = byteTable;
                    if (table != null) {
                        int next2 = decodeState + 93;
                        decodeCounter = next2 % 128;
                        if (next2 % 2 == 0) {}
                        int tableLength = table.length;
                        byte[] decoded = new byte[tableLength];
                        for (int j = 0; j < tableLength; j++) {
                            decoded[j] = (byte) (int) (table[j] ^ 0xa998cba2f17b58e3L);
                        }
                        table = decoded;
                    }
                    int fromBytes;
                    if (table != null) {
                        int next3 = decodeCounter + 11;
                        decodeState = next3 % 128;
                        // An even next3 picks 44 and reads characters from byteTable. An odd value
                        // reads them from shortTable.
                        if ((next3 % 2 != 0 ? 25 : 44) == 44) {
                            fromBytes = 1;
                        } else {
                            fromBytes = 0;
                        }
                    } else {
                        fromBytes = 0;
                    }
                    // Characters 2 through count come from walking the table backwards from
                    // state.index. Each character is the previous one plus ((entry XOR constant) +
                    // delta) XOR mask, so the text is a running sum of steps. For example, a
                    // previous char of 97 and a step of 1 gives 98.
                    state.counter = 1;
                    while (state.counter < count) {
                        if (fromBytes != 0) {
                            byte value = (byte) (int) (byteTable[state.index--] ^ 0xa998cba2f17b58e3L);
                            state.current = (char) (state.previous + ((byte) (value + delta) ^ mask));
                        } else {
                            short value = (short) (int) (shortTable[state.index--] ^ 0xa998cba2f17b58e3L);
                            state.current = (char) (state.previous + ((short) (value + delta) ^ mask));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.counter++;
                    }
                }
                // When count is 1, the loop does not run and the result holds only the character
                // set through g.
                result[0] = builder.toString();
                return;
            }
            // Reflection wraps an exception thrown by the invoked method, so throwing its cause
            // surfaces the underlying exception rather than the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so checked throwables pass through without a throws clause.
        // The RuntimeException return type lets callers write throw rethrow(x), which marks the
        // path as ending.
        throw (T) thrown;
    }

}
