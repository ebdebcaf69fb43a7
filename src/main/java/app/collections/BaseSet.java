/*
 * Abstract read-only set whose final size() always returns computeSize(), so subclasses implement
 * that instead.
 */
package app.collections;

import java.util.AbstractSet;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class BaseSet<E> extends AbstractSet<E> implements KMappedMarker {
   protected BaseSet() {
   }

   public abstract int computeSize();

   public final int size() {
      return this.computeSize();
   }
}
