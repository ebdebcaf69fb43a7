package app.collections;

import java.util.Collections;
import java.util.Map;

import dc.k_2;

import qb.m_2;

class MapBuildersKt extends MapGettersKt {
    // Initial hash capacity that holds expectedSize entries at a 0.75 load factor
    public static int mapCapacity(int expectedSize) {
        // Negative sizes pass through unchanged, and 0 to 2 become size plus 1. For example, 12
        // gives (int)(12/0.75 + 1) = 17. From 2^30 up the result caps at Integer.MAX_VALUE, which
        // avoids int overflow.
        return expectedSize < 0 ? expectedSize : (expectedSize < 3 ? expectedSize + 1 : (expectedSize < 1073741824 ? (int) ((float) expectedSize / 0.75F + 1.0F) : Integer.MAX_VALUE));
    }

    public static <K, V> Map<K, V> build(Map<K, V> builder) {
        k_2.f(builder, "builder");
        // Any map not created by createMapBuilder throws ClassCastException here.
        return ((sb.d_2) builder).i();
    }

    public static <K, V> Map<K, V> createMapBuilder() {
        return new sb.d_2<>();
    }

    public static final <K, V> Map<K, V> mapOfPair(m_2<? extends K, ? extends V> pair) {
        k_2.f(pair, "pair");
        // The result is immutable and holds exactly this one entry.
        Map map = Collections.singletonMap(pair.c(), pair.d());
        k_2.e(map, "singletonMap(pair.first, pair.second)");
        return map;
    }

    public static final <K, V> Map<K, V> singletonMapOfFirst(Map<? extends K, ? extends V> m) {
        k_2.f(m, "<this>");
        // Needs a non-empty map, because an empty one throws NoSuchElementException from next().
        // Only the first entry the iterator yields is kept.
        Map.Entry<? extends K, ? extends V> el = m.entrySet().iterator().next();
        Map map = Collections.singletonMap(el.getKey(), el.getValue());
        k_2.e(map, "with(entries.iterator().…ingletonMap(key, value) }");
        return map;
    }
}
