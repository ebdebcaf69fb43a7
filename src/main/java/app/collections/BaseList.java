/*
 * Abstract mutable list whose final size() and remove(int) forward to computeSize and removeAt, so
 * subclasses implement those two instead.
 */
package app.collections;

import java.util.AbstractList;

import kotlin.jvm.internal.markers.KMutableList;

public abstract class BaseList<E> extends AbstractList<E> implements KMutableList {
   protected BaseList() {
   }

   @Override
   public final int size() {
      return this.computeSize();
   }

   @Override
   public final E remove(final int index) {
      return this.removeAt(index);
   }

   public abstract int computeSize();

   public abstract E removeAt(final int index);
}
