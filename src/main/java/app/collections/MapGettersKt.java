package app.collections;

import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

class MapGettersKt {
   // Returns the mapped value, or throws when the key is absent and the map has no implicit default
   public static final <K, V> V getOrFail(Map<K, ? extends V> map, K key) {
      Intrinsics.checkNotNullParameter(map, "<this>");
      // Maps with an implicit default never throw here. Their default decides the result.
      if (map instanceof ImplicitDefaultMap) {
         return (V) ((ImplicitDefaultMap) map).getOrImplicitDefault(key);
      } else {
         V value = map.get(key);
         // A present key may map to null. containsKey separates that case from a missing key, and
         // it runs only when get returned null.
         if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
         }
         return value;
      }
   }
}
