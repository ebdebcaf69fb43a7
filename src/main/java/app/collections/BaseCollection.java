/*
 * Abstract read-only collection whose final size() always returns computeSize(), so subclasses
 * supply the count there.
 */
package app.collections;

import java.util.AbstractCollection;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class BaseCollection<E> extends AbstractCollection<E> implements KMappedMarker {
   protected BaseCollection() {
   }

   public abstract int computeSize();

   public final int size() {
      return this.computeSize();
   }
}
