package app.collections;

import java.util.Map;

interface ImplicitDefaultMap<K, V> extends Map<K, V>, ec.a_2 {
   /**
    * getOrFail calls this instead of get, so implementations decide what an absent key yields.
    */
   V getOrImplicitDefault(K key);
}
