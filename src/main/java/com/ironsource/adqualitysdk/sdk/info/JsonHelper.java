/*
 * Provides static JSON utilities over org.json: deep copies made by serializing and reparsing,
 * key-by-key merges, conversion of arrays and objects into Java lists and maps through reader
 * callbacks, and recursive in-place truncation of string values to a maximum length. Several
 * operations go through dispatch, which picks a private worker from the sum of two int constants,
 * so nested truncation and list reading re-enter this class through that switch. Log messages,
 * payload keys and the truncation suffix come from asStringIntern. That method depends on the
 * static state set by initState in the static initializer and on reflective methods cached in
 * MethodCache.
 */
package com.ironsource.adqualitysdk.sdk.info;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers for copying, merging, reading and truncating JSON values.
 */
public final class JsonHelper {

    /**
     * Callback used by readList to turn one array slot into an item; returning null drops that
     * slot from the result.
     */
    public interface ItemReader<T> {
        T readItem(JSONArray array, int index);
    }

    /**
     * Callback used by readMap to produce the value for one key; unlike ItemReader, a null result
     * is stored, not skipped.
     */
    public interface ValueReader<T> {
        T readValue(JSONObject object, String key);
    }

    /**
     * Truncates string values of every top-level key not in excludedKeys, recursing into nested
     * objects and arrays in place; a null excludedKeys skips no key. objectValueMaxLength must not
     * be negative, since longer strings are cut with substring(0, max).
     */
    public static void truncateObjectFields(JSONObject object, int objectValueMaxLength, List<String> excludedKeys) {
        try {
            // names() is null for an object with no keys, so an empty object is left untouched.
            JSONArray names = object.names();
            if(names != null) {
                for(int i = 0; i < names.length(); i++) {
                    String key = names.optString(i);
                    if(excludedKeys == null || !excludedKeys.contains(key)) {
                        truncateField(object, key, objectValueMaxLength);
                    }
                }
            }
        } catch(JSONException e) {
            // A failure stops the loop midway, so earlier keys stay truncated and later ones keep
            // their values; the failure is logged, not thrown.
            float length = PointF.length(0.0F, 0.0F);
            AppLogger.log(asStringIntern(127 - (ViewConfiguration.getWindowTouchSlop() >> 8)), asStringIntern((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 127), e);
        }
    }

    /**
     * Deep copy through copyWithoutKey that keeps JsonKeys.KEY; a null object yields an empty
     * object.
     */
    public static JSONObject copyObject(JSONObject object) {
        return copyWithoutKey(object, false);
    }

    /**
     * Every key of fromObject replaces the same key in toObject; see mergeWithFlag for the null
     * cases.
     */
    public static void mergeObjects(JSONObject toObject, JSONObject fromObject) {
        mergeWithFlag(toObject, fromObject, false);
    }

    /**
     * Values go through optString, so numbers and booleans come back as their text; a null object
     * gives null.
     */
    public static Map<String, String> toStringMap(JSONObject object) {
        return readMap(object, new ValueReader<String>() {
            @Override
            public String readValue(JSONObject o, String v) {
                return o.optString(v, null);
            }
        });
    }

    /**
     * The selector 2094400925 + -2094400925 = 0 falls to dispatch's default branch,
     * readObjectList, so the list holds each slot's raw opt value with no conversion to String.
     */
    public static List<String> toStringList(JSONArray array) {
        if(array != null)
            return (List<String>) dispatch(new Object[]{array}, 2094400925, -2094400925, (int) System.currentTimeMillis());
        return null;
    }

    public static JSONObject buildPayload(int limit, int currentPosition, long limit2, long currentPosition2) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A limit2 of 0 or more stores the four arguments under decoded keys; a negative
            // limit2 ignores all arguments.
            if(limit2 > -1) {
                jsonObject.put(asStringIntern(126 - ImageFormat.getBitsPerPixel(0)), limit);
                jsonObject.put(asStringIntern(126 - Long.signum(ExpandableListView.getPackedPositionForChild(0, 0))), currentPosition);
                jsonObject.put(asStringIntern(-16777089 - Color.rgb(0, 0, 0)), limit2);
                jsonObject.put(asStringIntern(Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)) + 128), currentPosition2);
            } else {
                // Each of four decoded keys gets -1. A put failure in either branch is logged, and
                // the partly filled object is still returned.
                jsonObject.put(asStringIntern(View.getDefaultSize(0, 0) + 127), -1);
                jsonObject.put(asStringIntern(ImageFormat.getBitsPerPixel(0) + 128), -1);
                jsonObject.put(asStringIntern(126 - (byte) KeyEvent.getModifierMetaStateMask()), -1);
                jsonObject.put(asStringIntern(127 - (ViewConfiguration.getFadingEdgeLength() >> 16)), -1);
            }
        } catch(JSONException e) {
            AppLogger.log(asStringIntern(Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)) + 128), asStringIntern(((android.os.Process.getThreadPriority(0) + 20) >> 6) + 127), e);
        }
        return jsonObject;
    }

    /**
     * Interning means repeated calls for the same offset share one String instance.
     */
    private static String asStringIntern(final int offset) {
        Object[] result = new Object[1];
        decode(offset, null, null, "", result);
        return ((String) result[0]).intern();
    }

    // Decodes an encoded string into out[0].
    private static void decode(int offset, int[] codes, String chars, String bytes, Object[] out) {
        try {
            // asStringIntern passes only bytes, leaving codes and chars null, so its calls rely on
            // the byte branch being chosen.
            byte[] byteCodes = bytes != null ? bytes.getBytes("") : null;
            char[] charCodes = chars != null ? chars.toCharArray() : null;
            DecodeState3 decodeState3 = new DecodeState3();
            char[] alphabet = JsonHelper.keyChars;
            if (alphabet != null) {
                int length = alphabet.length;
                char[] mapped = new char[length];
                // Each alphabet character is replaced by the result of a cached reflective call,
                // written into a fresh array so keyChars itself is not changed.
                for (int i = 0; i < length; i++) {
                    mapped[i] = (Character) invokeCached(-352181444,
                            (char) (1 - Long.signum(SystemClock.uptimeMillis())),
                            Long.signum(ViewConfiguration.getZoomControlsTimeout()) + 40,
                            Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) - 1,
                            new Object[]{(int) alphabet[i]}, int.class);
                }
                alphabet = mapped;
            }
            // shift is derived from key by another cached reflective call and is subtracted from
            // every output character.
            int shift = (Integer) invokeCached(-352300608, (char) Color.green(0),
                    41 - TextUtils.getTrimmedLength(""), Drawable.resolveOpacity(0, 0),
                    new Object[]{JsonHelper.key}, int.class);
            // Output position i takes byte length-1-i, adds offset, looks that index up in the
            // alphabet and subtracts shift, so the input is read from last to first.
            if (JsonHelper.useReverse) {
                char[] result = new char[decodeState3.length = byteCodes.length];
                decodeState3.index = 0;
                while (decodeState3.index < decodeState3.length) {
                    int index = decodeState3.index;
                    result[index] = (char) (alphabet[byteCodes[decodeState3.length - 1 - index] + offset] - shift);
                    // index is not incremented in this loop; the loop only ends if the reflective
                    // call advances decodeState3.index.
                    invokeCached(1581764907, (char) (Color.rgb(0, 0, 0) + 16777216),
                            41 - View.MeasureSpec.getMode(0), ViewConfiguration.getScrollBarSize() >> 8,
                            new Object[]{decodeState3, decodeState3}, Object.class, Object.class);
                }
                out[0] = new String(result);
                return;
            }
            // Runs only when both flags are false: the int codes are read in reverse, offset is
            // subtracted rather than added, and the loop advances the index itself.
            if (!JsonHelper.useForward) {
                char[] result = new char[decodeState3.length = codes.length];
                decodeState3.index = 0;
                while (decodeState3.index < decodeState3.length) {
                    int index = decodeState3.index;
                    result[index] = (char) (alphabet[codes[decodeState3.length - 1 - index] - offset] - shift);
                    decodeState3.index = index + 1;
                }
                out[0] = new String(result);
                return;
            }
            // Reached when useReverse is false and useForward is true: the same reversed walk over
            // chars, again relying on the reflective call to step the index.
            char[] result = new char[decodeState3.length = charCodes.length];
            decodeState3.index = 0;
            while (decodeState3.index < decodeState3.length) {
                int index = decodeState3.index;
                result[index] = (char) (alphabet[charCodes[decodeState3.length - 1 - index] - offset] - shift);
                invokeCached(1581764907, (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 41,
                        ViewConfiguration.getMaximumFlingVelocity() >> 16,
                        new Object[]{decodeState3, decodeState3}, Object.class, Object.class);
            }
            out[0] = new String(result);
        } catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown unchanged through sneakyThrow, so callers
            // see the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Resolves the reflective method cached under the given id, caching it on first use,
     * and invokes it statically; a wrapped failure is rethrown as its cause.
     */
    private static Object invokeCached(int id, char classKey, int classOffset, int classLength, Object[] args, Class<?>... parameterTypes) throws Throwable {
        try {
            // Methods are keyed by the int id, so each id resolves its class and method once, and
            // later calls reuse the cached Method.
            Map cache = MethodCache.methods;
            Object method = cache.get(id);
            if (method == null) {
                method = ((Class) MethodCache.loadClass(classKey, classOffset, classLength)).getMethod("", parameterTypes);
                cache.put(id, method);
            }
            // A null receiver means the cached method must be static.
            return ((Method) method).invoke(null, args);
        } catch (Throwable e) {
            // Reflection wraps the target's exception in InvocationTargetException, and rethrowing
            // its cause surfaces the real error; lookup errors without a cause propagate as they
            // are.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
    }

    /**
     * Serializing and reparsing means the copy shares no nested objects with the original.
     * removeId drops JsonKeys.KEY from the copy only. A null original or a parse failure yields a
     * new empty object.
     */
    public static JSONObject copyWithoutKey(JSONObject original, boolean removeId) {
        try {
	        if (original != null) {
		        JSONObject copy = new JSONObject(original.toString());
		        if (removeId) {
			        copy.remove(JsonKeys.KEY);
		        }
		        return copy;
	        }
        } catch (JSONException e) {
            // an unparsable copy falls back to an empty object
        }
        return new JSONObject();
    }

    /**
     * Returns null for a null array; otherwise a new list in array order without the items the
     * reader mapped to null, so reader results [a, null, b] give [a, b].
     */
    public static <T> List<T> readList(JSONArray array, ItemReader<T> reader) {
        if(array == null) return null;
        List<T> result = new ArrayList<T>();
        for(int i = 0; i < array.length(); i++) {
            T value = reader.readItem(array, i);
            if(value != null) {
                result.add(value);
            }
        }
        return result;
    }

    /**
     * Returns null for a null object; otherwise a HashMap with one entry per key, including keys
     * whose reader value is null, in no particular order.
     */
    public static <T> Map<String, T> readMap(JSONObject object, ValueReader<T> reader) {
        if(object != null) {
            Map<String, T> result = new HashMap<String, T>();
            Iterator<String> it = object.keys();
            while(it.hasNext()) {
                String key = it.next();
                T value = reader.readValue(object, key);
                result.put(key, value);
            }
            return result;
        }
        return null;
    }

    /**
     * Nothing happens if either object is null. When removeId is set, JsonKeys.KEY is removed from
     * toObject after the merge, even if only toObject had it.
     */
    public static void mergeWithFlag(JSONObject toObject, JSONObject fromObject, boolean removeId) {
        if(toObject != null) {
            if(fromObject != null) {
                Iterator<String> it = fromObject.keys();
                while(it.hasNext()) {
                    String key = it.next();
                    try {
                        // A put failure skips only that key; the remaining keys are still merged.
                        toObject.put(key, fromObject.opt(key));
                    } catch(JSONException ignored) {
                    }
                }
                if(removeId) {
                    toObject.remove(JsonKeys.KEY);
                }
            }
        }
    }

    /**
     * object must not be null, since optJSONArray is called on it. A missing key or a non-array
     * value yields defaultValue; an array yields its raw items through toStringList.
     */
    public static List<String> getStringList(JSONObject object, String key, List<String> defaultValue) {
        JSONArray array = object.optJSONArray(key);
        return array == null ? defaultValue : toStringList(array);
    }

    /**
     * Only String values come back from truncateValue; nested objects and arrays are truncated in
     * place and yield null, so the field is not rewritten.
     */
    private static void truncateField(JSONObject object, String key, int objectValueMaxLength) throws JSONException {
        Object value = object.opt(key);
        String output = truncateValue(value, objectValueMaxLength);
        if(output != null) {
            // An empty string becomes null, and org.json's put with a null value removes the key,
            // so empty strings are dropped from the object.
            if(output.equals("")) {
                output = null;
            }
            object.put(key, output);
        }
    }

    /**
     * Dispatch target for sum 2, with args holding the object and the max length. Nested objects
     * get no excluded keys, so exclusions apply only at the top level.
     */
    private static Object truncateObjectFromArgs(Object[] args) {
        truncateObjectFields((JSONObject) args[0], ((Number) args[1]).intValue(), null);
        return null;
    }

    /**
     * Dispatch target for sum 1, with args holding the array, the index and the max length. Only
     * string items are written back, and a put failure escapes unchecked through sneakyThrow.
     */
    private static Object truncateArrayItem(Object[] args) {
        final JSONArray array = (JSONArray) args[0];
        int index = ((Number) args[1]).intValue();
        final int objectValueMaxLength = ((Number) args[2]).intValue();

        final Object value = array.opt(index);
        final String output = truncateValue(value, objectValueMaxLength);

        if (output != null) {
            try {
                array.put(index, output);
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        }
        return null;
    }

    /**
     * Returns the possibly shortened string for String values, and null for numbers, booleans and
     * nested containers. With max 5, "abcdefgh" becomes "abcde" followed by a decoded suffix,
     * while a string of five or fewer chars is returned unchanged.
     */
    private static String truncateValue(Object value, int objectValueMaxLength) {
        if(value instanceof JSONObject) {
            // 1013355290 + -1013355288 = 2 selects truncateObjectFromArgs, which truncates the
            // nested object's fields in place.
            dispatch(new Object[]{(JSONObject) (value), objectValueMaxLength}, 1013355290, -1013355288, objectValueMaxLength);
        } else if(value instanceof JSONArray) {
            truncateArray((JSONArray) (value), objectValueMaxLength);
        } else {
            if(value instanceof String) {
                String stringValue = (String) value;
                if(stringValue.length() > objectValueMaxLength) {
                    stringValue = new StringBuilder().append(stringValue.substring(0, objectValueMaxLength)).append(asStringIntern(126 - TextUtils.indexOf("", '0', 0, 0))).toString();
                }
                return stringValue;
            }
        }
        return null;
    }

    private static void truncateArray(JSONArray array, int objectValueMaxLength) {
        for(int i = 0; i < array.length(); i++) {
            // 335695810 + -335695809 = 1 selects truncateArrayItem for slot i; passing i as the
            // seed does not change the branch.
            dispatch(new Object[]{array, i, objectValueMaxLength}, 335695810, -335695809, i);
        }
    }

    /**
     * Dispatch default target: wraps args[0] in a list of its raw opt values, or returns null for
     * a null array.
     */
    private static Object readObjectList(Object[] args) {
        List<Object> list = readList((JSONArray) args[0], new ItemReader<Object>() {
            @Override
            public Object readItem(JSONArray jsonArray, int i) {
                return jsonArray.opt(i);
            }
        });
        return list;
    }

    /**
     * Runs from the static initializer, so these values are set before any asStringIntern call.
     * With useReverse true, decode takes its reversed byte branch.
     */
    static void initState() {
        keyChars = new char[]{
        };
        key = 556464108;
        useForward = true;
        useReverse = true;
    }

    /**
     * Uses the same selector as toStringList; a null array still gives null here, because readList
     * returns null for it.
     */
    public static <T> List<T> toList(JSONArray array) {
        return (List<T>) dispatch(new Object[]{array}, 2094400925, -2094400925, (int) System.currentTimeMillis());
    }

    // The selector evaluates to first + second; seed does not affect it.
    public static Object dispatch(Object[] args, int first, int second, int seed) {
        int mixed = ~seed | first;
        int dispatchKey =
                (first * -494) + (second * -494) + (~(first | second) * -495) + (mixed * 495) +
                        ((~(~first | ~second) | ~mixed) * 495);

        // Sum 1 picks the array-slot worker and sum 2 the object worker; any other sum, such as 0,
        // reads the array as a list.
        switch(dispatchKey) {
            case 1:
                return truncateArrayItem(args);
            case 2:
                return truncateObjectFromArgs(args);
            default:
                return readObjectList(args);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Alphabet that decode indexes after remapping each of its chars.
     */
    private static char[] keyChars;
    /**
     * Input to the reflective call that yields decode's shift.
     */
    private static int key;
    /**
     * When useReverse is false, chooses the chars branch over the codes branch.
     */
    private static boolean useForward;
    /**
     * When set, decode uses the byte branch and ignores useForward.
     */
    private static boolean useReverse;
    static {
        initState();
    }
}
