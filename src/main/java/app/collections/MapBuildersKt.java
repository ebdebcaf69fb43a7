/*
 * Static helpers for sizing hash maps, building maps through Kotlin's MapBuilder, and making
 * single-entry maps; getOrFail is inherited from MapGettersKt. A map from createMapBuilder is
 * filled by the caller and then passed to build, which returns the finished map.
 */
package app.collections;

import java.util.Collections;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.collections.builders.MapBuilder;

class MapBuildersKt extends MapGettersKt {
    // Initial hash capacity that holds expectedSize entries at a 0.75 load factor
    public static int mapCapacity(int expectedSize) {
        // Negative sizes pass through unchanged, 0 to 2 get one extra slot, larger sizes get n /
        // 0.75 + 1 (12 gives 17), and from 2^30 up the result is Integer.MAX_VALUE.
        return expectedSize < 0 ? expectedSize : (expectedSize < 3 ? expectedSize + 1 : (expectedSize < 1073741824 ? (int) ((float) expectedSize / 0.75F + 1.0F) : Integer.MAX_VALUE));
    }

    public static <K, V> Map<K, V> build(Map<K, V> builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        // The argument must be a MapBuilder, such as one from createMapBuilder, or the cast throws
        // ClassCastException.
        return ((MapBuilder) builder).build();
    }

    public static <K, V> Map<K, V> createMapBuilder() {
        return new MapBuilder<>();
    }

    public static final <K, V> Map<K, V> mapOfPair(Pair<? extends K, ? extends V> pair) {
        Intrinsics.checkNotNullParameter(pair, "pair");
        Map map = Collections.singletonMap(pair.getFirst(), pair.getSecond());
        Intrinsics.checkNotNullExpressionValue(map, "singletonMap(pair.first, pair.second)");
        return map;
    }

    public static final <K, V> Map<K, V> singletonMapOfFirst(Map<? extends K, ? extends V> m) {
        Intrinsics.checkNotNullParameter(m, "<this>");
        // Only the first entry in iteration order is kept; on an empty map next() throws
        // NoSuchElementException.
        Map.Entry<? extends K, ? extends V> el = m.entrySet().iterator().next();
        Map map = Collections.singletonMap(el.getKey(), el.getValue());
        Intrinsics.checkNotNullExpressionValue(map, "with(entries.iterator().…ingletonMap(key, value) }");
        return map;
    }
}
