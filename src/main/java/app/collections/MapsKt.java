/*
 * Public entry point that forwards each static map helper unchanged to MapBuildersKt or
 * MapOperations, using raw types, so callers need only this class.
 */
package app.collections;

import java.util.Map;

import qb.m_2;

public final class MapsKt extends MapsKtBase {
   /**
    * Same precondition as MapBuildersKt.build: the argument must come from createMapBuilder.
    */
   public static Map build(Map builder) {
      return MapBuildersKt.build(builder);
   }

   public static Map createMapBuilder() {
      return MapBuildersKt.createMapBuilder();
   }

   /**
    * For example, 12 gives 17, and negative sizes come back unchanged.
    */
   public static int mapCapacity(int expectedSize) {
      return MapBuildersKt.mapCapacity(expectedSize);
   }

   public static Map emptyMap() {
      return MapOperations.emptyMap();
   }

   public static Object getValue(Map map, Object key) {
      return MapOperations.getValue(map, key);
   }

   public static Map mapOf(m_2... pairs) {
      return MapOperations.mapOf(pairs);
   }

   public static Map linkedMapOf(m_2... pairs) {
      return MapOperations.linkedMapOf(pairs);
   }

   public static Map plus(Map map, m_2 pair) {
      return MapOperations.plus(map, pair);
   }

   public static Map toMap(Iterable pairs) {
      return MapOperations.toMap(pairs);
   }

   public static Map toMutableMap(Map map) {
      return MapOperations.toMutableMap(map);
   }

   public static Map toSingleMapOrSelf(Map map) {
      return MapOperations.toSingleMapOrSelf(map);
   }
}
