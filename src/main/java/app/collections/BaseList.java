package app.collections;

import java.util.AbstractList;

/**
 * size and remove(int) are final and forward to computeSize and removeAt. Subclasses implement
 * those two instead.
 */
public abstract class BaseList<E> extends AbstractList<E> implements ec.b_2 {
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
