/*
 * Validates custom-mediation revenue reports and sends each accepted one as a JSON event through
 * an EventSink on a dispatcher queue. After sending, it sets reported, the flag that
 * ReportSubmitTask checks through its owner. Construction registers a ReportTask for this reporter
 * with LifecycleRegistry. Every event name, log tag, log message and network name comes from one
 * of three decoders (decodeChars, decodeText, decodeEventName), each driven by keys in static
 * fields and by reflected steps cached in MethodCache. dispatch routes a call to either the
 * network-name lookup or the JSON builder according to its integer arguments.
 */
package com.ironsource.adqualitysdk.sdk.info;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

public final class RevenueReporter {
    /**
     * Assigned in initKeys from the static initializer rather than at declaration; decodeChars
     * XORs charsKey with a mask, and decodeText uses textKey both masked and raw.
     */
    private static long charsKey;
    private static long textKey;
    /**
     * Round keys for decodeEventName: eventKey0 and eventKey2 are masked and added in the inline
     * mixing, while eventKey1 and eventKey3 are passed raw to the reflected round step.
     */
    private static char eventKey0 = '\u13cb';
    private static char eventKey1 = '\u6228';
    private static char eventKey2 = '\u63b7';
    private static char eventKey3 = '\u3800';
    final EventSink sink;
    /**
     * Set to true after each revenue event is sent; ReportSubmitTask reads it through its owner
     * and resets it to false once its own event goes out.
     */
    boolean reported;

    public RevenueReporter(EventSink sink2) {
        this.sink = sink2;
        ReportTask task = new ReportTask(this);
        // The task is handed this reporter so it can reach sink and reported later.
        LifecycleRegistry.getInstance().submit(task);
    }

    public final void reportRevenue(ISAdQualityCustomMediationRevenue revenue) {
        // Validation and logging run on the caller's thread; only accepted reports reach the
        // queue.
        if (!this.isReportable(revenue)) {
            return;
        }
        final RevenueReporter owner = this;
        // The task runs on the queue returned by ActionTracker, so decoding, building and sending
        // happen there rather than inside this call.
        Dispatcher.dispatch(new BaseTask(){

            @Override
            public final void execute() {
                Object[] eventName = new Object[1];
                RevenueReporter.decodeEventName("", 21 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), eventName);
                // dispatch reduces its two integer arguments to their sum, here -1318945450 +
                // 1318945451 = 1, so it calls buildRevenueObject with the revenue in args[1]; the
                // JSON goes out as a one-element list.
                owner.sink.sendEvents(((String) eventName[0]).intern(), Collections.singletonList((JSONObject) RevenueReporter.dispatch(new Object[]{owner, revenue}, -1318945450, 1318945451, (int)System.currentTimeMillis())));
                // Set only after sendEvents returns, so an exception while building or sending
                // leaves the flag unchanged.
                owner.reported = true;
            }
        }, ActionTracker.getInstance().queue());
    }

    private boolean isReportable(ISAdQualityCustomMediationRevenue revenue) {
        // A null report is dropped without a log line; each of the other three rejections logs a
        // decoded tag and message.
        if (revenue == null) {
            return false;
        }
        // Zero revenue passes; only a negative amount is rejected.
        if (revenue.getRevenue() < 0.0) {
            Object[] tag = new Object[1];
            RevenueReporter.decodeChars("", 49102 - ExpandableListView.getPackedPositionChild(0L), tag);
            Object[] message = new Object[1];
            RevenueReporter.decodeText("", Drawable.resolveOpacity(0, 0) + 1, message);
            SdkLogger.log(((String) tag[0]).intern(), ((String) message[0]).intern());
            return false;
        }
        // Rejects a null network and any network whose mapped name is empty.
        if (!RevenueReporter.hasNetworkName(revenue.getMediationNetwork())) {
            Object[] tag = new Object[1];
            RevenueReporter.decodeChars("", TextUtils.lastIndexOf("", '0') + 49104, tag);
            Object[] message = new Object[1];
            RevenueReporter.decodeText("", Color.alpha(0) + 1, message);
            SdkLogger.log(((String) tag[0]).intern(), ((String) message[0]).intern());
            return false;
        }
        // Checked last, so a report with both a missing network and an unsupported type logs only
        // the network message.
        if (!RevenueReporter.isSupportedAdType(revenue.getAdType())) {
            Object[] tag = new Object[1];
            RevenueReporter.decodeChars("", TextUtils.lastIndexOf("", '0') + 49104, tag);
            Object[] message = new Object[1];
            RevenueReporter.decodeText("", TextUtils.getTrimmedLength("") + 1, message);
            SdkLogger.log(((String) tag[0]).intern(), ((String) message[0]).intern());
            return false;
        }
        return true;
    }

    private static JSONObject buildRevenueObject(ISAdQualityCustomMediationRevenue revenue) {
        RevenueEventBuilder builder = new RevenueEventBuilder();
        // The revenue amount is set through RevenueEventBuilder.dispatch with its own routing
        // arguments rather than a direct setter call.
        builder.setCustomMediation(true);
        RevenueEventBuilder.dispatch(new Object[]{builder, Double.valueOf(revenue.getRevenue())}, -986447503, 986447505, System.identityHashCode(builder));
        // The builder receives the mapped name string, not the enum; isReportable has already
        // rejected networks that map to an empty name.
        builder.setMediationNetwork(RevenueReporter.resolveNetworkName(revenue.getMediationNetwork()));
        builder.setPlacement(revenue.getPlacement());
        return builder.build();
    }

    private static boolean isSupportedAdType(ISAdQualityAdType adType) {
        // Only these four types are accepted; null and any other constant return false.
        return adType == ISAdQualityAdType.INTERSTITIAL || adType == ISAdQualityAdType.VIDEO || adType == ISAdQualityAdType.REWARDED_VIDEO || adType == ISAdQualityAdType.REWARDED;
    }

    private static boolean hasNetworkName(ISAdQualityMediationNetwork mediationNetwork) {
        if (mediationNetwork == null) {
            return false;
        }
        return !TextUtils.isEmpty(RevenueReporter.resolveNetworkName(mediationNetwork));
    }

    /**
     * Maps each of eight constants to a decoded name, alternating between decodeChars and
     * decodeText with a per-network key; null or any other constant yields the empty string, which
     * hasNetworkName treats as missing.
     */
    private static String resolveNetworkName(ISAdQualityMediationNetwork network) {
        Object[] name = new Object[1];
        if (network == ISAdQualityMediationNetwork.ADMOB) {
            // Each key is a literal plus a platform call result; View.MeasureSpec.getSize(0) is 0,
            // so ADMOB decodes with key 47189.
            RevenueReporter.decodeChars("", View.MeasureSpec.getSize(0) + 47189, name);
            return ((String) name[0]).intern();
        }
        if (network == ISAdQualityMediationNetwork.DT_FAIR_BID) {
            RevenueReporter.decodeText("", -(byte) KeyEvent.getModifierMetaStateMask(), name);
            return ((String) name[0]).intern();
        }
        if (network == ISAdQualityMediationNetwork.HELIUM) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            // The key subtracts the sign of the zoom timeout, so a positive timeout gives 10613.
            RevenueReporter.decodeChars("", 10614 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), name);
            return ((String) name[0]).intern();
        }
        if (network == ISAdQualityMediationNetwork.LEVEL_PLAY) {
            RevenueReporter.decodeText("", TextUtils.getOffsetBefore("", 0) + 1, name);
            return ((String) name[0]).intern();
        }
        if (network == ISAdQualityMediationNetwork.MAX) {
            RevenueReporter.decodeChars("", (ViewConfiguration.getEdgeSlop() >> 16) + 15973, name);
            return ((String) name[0]).intern();
        }
        if (network == ISAdQualityMediationNetwork.UNITY) {
            // Color.blue(0) is 0, so the key here is 1.
            RevenueReporter.decodeText("", Color.blue(0) + 1, name);
            return ((String) name[0]).intern();
        }
        if (network == ISAdQualityMediationNetwork.SELF_MEDIATED) {
            RevenueReporter.decodeChars("", 33311 - View.getDefaultSize(0, 0), name);
            return ((String) name[0]).intern();
        }
        // OTHER is the last mapped constant; anything else returns the empty string without
        // decoding.
        if (network != ISAdQualityMediationNetwork.OTHER) return "";
        RevenueReporter.decodeText("", (ViewConfiguration.getPressedStateDuration() >> 16) + 1, name);
        return ((String) name[0]).intern();
    }

    // Picks the network-name lookup or the revenue JSON builder from the mixed argument pair.
    public static Object dispatch(Object[] args, int first, int second, int salt) {
        // Whatever salt is, the salt terms cancel: (~salt | first) and its complement sum to -1,
        // and -495 * ~(first | second) equals 495 * (first | second) + 495, leaving -494(first +
        // second) + 495((first | second) + (first & second)), which is exactly first + second.
        int mixed = ~salt | first;
        // A sum of 1 builds the revenue JSON from args[1]; any other sum treats args[0] as a
        // mediation network and returns its name.
        return first * -494 + second * -494 + ~(first | second) * -495 + mixed * 495 + (~(~first | ~second) | ~mixed) * 495 != 1
                ? RevenueReporter.resolveNetworkName((ISAdQualityMediationNetwork) args[0])
                : RevenueReporter.buildRevenueObject((ISAdQualityCustomMediationRevenue) args[1]);
    }

    static void initKeys() {
        // Must run before any decoder; the static initializer calls it when the class is first
        // initialized, ahead of any method use.
        charsKey = 1652251876928354003L;
        textKey = 1697063153369550965L;
    }

    static {
        RevenueReporter.initKeys();
        ViewConfiguration.getMaximumFlingVelocity();
        TypedValue.complexToFloat(0);
        AndroidCharacter.getMirror('0');
    }

    /**
     * Two passes over the input: the first turns each char into a long through a reflected step
     * that receives decodeBuffer, seeded with key, and XORs the result with the masked charsKey;
     * the second writes each stored long out as a char.
     */
    private static void decodeChars(String string, int key, Object[] result) {
        try {
            char[] charArray = string != null ? string.toCharArray() : null;
            DecodeBuffer decodeBuffer = new DecodeBuffer();
            decodeBuffer.key = key;
            int length = charArray.length;
            long[] mixed = new long[length];
            decodeBuffer.index = 0;
            while (decodeBuffer.index < charArray.length) {
                int index = decodeBuffer.index;
                char current = charArray[index];
                try {
                    Map cache = MethodCache.cache;
                    // Step methods are resolved once and reused from MethodCache; a miss builds
                    // the class lookup from platform call results.
                    Object method = cache.get(154148718);
                    if (method == null) {
                        method = ((Class) MethodCache.lookup((char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                Color.red(0) + 41, View.MeasureSpec.makeMeasureSpec(0, 0)))
                                .getMethod("", int.class, Object.class, Object.class);
                        cache.put(154148718, method);
                    }
                    // The step gets the char and decodeBuffer twice, so it can read both the key
                    // and the current index.
                    long value = (Long) ((Method) method).invoke(null, (int) current, decodeBuffer, decodeBuffer);
                    mixed[index] = value ^ (charsKey ^ 0xaddb3fb19381a525L);
                    Object advance = cache.get(2063911705);
                    if (advance == null) {
                        advance = ((Class) MethodCache.lookup((char) KeyEvent.normalizeMetaState(0),
                                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 41,
                                TextUtils.getOffsetAfter("", 0))).getMethod("", Object.class, Object.class);
                        cache.put(2063911705, advance);
                    }
                    ((Method) advance).invoke(null, decodeBuffer, decodeBuffer);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            char[] decoded = new char[length];
            decodeBuffer.index = 0;
            // For non-empty input the first pass has already cached the advance step under
            // 2063911705, so this lookup is reached only if that entry is missing.
            while (decodeBuffer.index < charArray.length) {
                int index = decodeBuffer.index;
                // Narrowing the long keeps its low 16 bits as the output char.
                decoded[index] = (char) (int) mixed[index];
                try {
                    Map cache = MethodCache.cache;
                    Object advance = cache.get(2063911705);
                    if (advance == null) {
                        char lookupChar = (char) Color.blue(0);
                        float maxVolume = AudioTrack.getMaxVolume();
                        advance = ((Class) MethodCache.lookup(lookupChar, 42 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                KeyEvent.getMaxKeyCode() >> 16)).getMethod("", Object.class, Object.class);
                        cache.put(2063911705, advance);
                    }
                    ((Method) advance).invoke(null, decodeBuffer, decodeBuffer);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            result[0] = new String(decoded);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * decodeBlock turns the input into a buffer whose first four chars act as a rolling mask; each
     * later char is XORed with decoded[pos % 4] and passed with offset pos - 4 and raw textKey to
     * a reflected step. For pos 6 the mask char is decoded[2] and the offset 2.
     */
    private static void decodeText(String string, int key, Object[] result) {
        try {
            char[] charArray = string != null ? string.toCharArray() : null;
            CharDecoder charDecoder = new CharDecoder();
            char[] decoded = CharDecoder.decodeBlock(textKey ^ 0xf49bd991a18b64L, charArray, key);
            // Starting at 4 means the mask chars are never rewritten; pos advances only through
            // the reflected step that receives charDecoder.
            charDecoder.pos = 4;
            while (charDecoder.pos < decoded.length) {
                int pos = charDecoder.pos;
                // offset is stored in charDecoder as well as passed to the step.
                int offset = charDecoder.offset = pos - 4;
                long mixed = decoded[pos] ^ decoded[pos % 4];
                try {
                    Map cache = MethodCache.cache;
                    Object method = cache.get(83632198);
                    if (method == null) {
                        Class decoderClass = (Class) MethodCache.lookup((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                View.resolveSizeAndState(0, 0, 0) + 41, ViewConfiguration.getTouchSlop() >> 8);
                        method = decoderClass.getMethod("", long.class, long.class, long.class);
                        cache.put(83632198, method);
                    }
                    decoded[pos] = (Character) ((Method) method).invoke(null, mixed, (long) offset, textKey);
                    Object advance = cache.get(-1807408869);
                    if (advance == null) {
                        advance = ((Class) MethodCache.lookup((char) ExpandableListView.getPackedPositionGroup(0L),
                                41 - (ViewConfiguration.getEdgeSlop() >> 16), -1 - TextUtils.indexOf("", '0')))
                                .getMethod("", Object.class, Object.class);
                        cache.put(-1807408869, advance);
                    }
                    ((Method) advance).invoke(null, charDecoder, charDecoder);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            // The four mask chars are dropped, so a buffer of length n yields n - 4 chars.
            result[0] = new String(decoded, 4, decoded.length - 4);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Block cipher over character pairs, 16 rounds per pair.
    private static void decodeEventName(String string, int length, Object[] result) {
        try {
            char[] charArray = string != null ? string.toCharArray() : null;
            BlockCursor cursor = new BlockCursor();
            // decoded has the full input length, but only the first length chars are returned at
            // the end.
            char[] decoded = new char[charArray.length];
            cursor.index = 0;
            char[] block = new char[2];
            while (cursor.index < charArray.length) {
                int index = cursor.index;
                block[0] = charArray[index];
                // Each step reads a pair, index and index + 1, so the input is consumed two chars
                // at a time.
                block[1] = charArray[index + 1];
                // sum starts at 58224 and drops by 40503 per round, so after the first round it is
                // 17721; each round updates block[1] from block[0], then block[0] from the new
                // block[1].
                int sum = 58224;
                try {
                    Map cache = MethodCache.cache;
                    for (int round = 0; round < 16; round++) {
                        // Precedence matters: + binds tighter than ^, so this is (block[0] + sum)
                        // XOR ((block[0] << 4) + masked eventKey0).
                        int mixedLow = block[0] + sum ^ (block[0] << 4) + (char) (int) (eventKey0 ^ 0x5ad579ea5e7c1ce6L);
                        int shiftedLow = block[0] >>> 5;
                        Object method = cache.get(-1009445245);
                        if (method == null) {
                            Class roundClass = (Class) MethodCache.lookup((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    -16777175 - Color.rgb(0, 0, 0), Color.argb(0, 0, 0, 0));
                            method = roundClass.getMethod("", int.class, int.class, int.class, int.class);
                            cache.put(-1009445245, method);
                        }
                        // block[1] is replaced by the char the reflected step returns for the old
                        // half, the two mixed values and the raw key.
                        block[1] = (Character) ((Method) method).invoke(null, (int) block[1], mixedLow, shiftedLow, (int) eventKey1);
                        int mixedHigh = block[1] + sum ^ (block[1] << 4) + (char) (int) (eventKey2 ^ 0x5ad579ea5e7c1ce6L);
                        int shiftedHigh = block[1] >>> 5;
                        // The same cached method serves both half-updates; the second lookup only
                        // runs if the entry is absent.
                        method = cache.get(-1009445245);
                        if (method == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            char lookupChar = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
                            int lookupIndex = TextUtils.getCapsMode("", 0, 0) + 41;
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Class roundClass = (Class) MethodCache.lookup(lookupChar, lookupIndex,
                                    complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                            method = roundClass.getMethod("", int.class, int.class, int.class, int.class);
                            cache.put(-1009445245, method);
                        }
                        block[0] = (Character) ((Method) method).invoke(null, (int) block[0], mixedHigh, shiftedHigh, (int) eventKey3);
                        sum -= 40503;
                    }
                    // Decoded pairs are written at the cursor position before the advance step
                    // moves it.
                    decoded[cursor.index] = block[0];
                    decoded[cursor.index + 1] = block[1];
                    Object advance = cache.get(1822838306);
                    if (advance == null) {
                        char lookupChar = (char) TextUtils.getCapsMode("", 0, 0);
                        int lookupIndex = Color.alpha(0) + 41;
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        advance = ((Class) MethodCache.lookup(lookupChar, lookupIndex,
                                -1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)))
                                .getMethod("", Object.class, Object.class);
                        cache.put(1822838306, advance);
                    }
                    ((Method) advance).invoke(null, cursor, cursor);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            // length truncates the output; reportRevenue passes 21 minus the maximum fling
            // velocity shifted right by 16.
            result[0] = new String(decoded, 0, length);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The generic throw lets checked exceptions from reflection leave every decoder undeclared;
     * callers write throw rethrow(...) only to satisfy the compiler's flow checks.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
