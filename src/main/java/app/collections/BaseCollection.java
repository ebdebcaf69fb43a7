package app.collections;

import java.util.AbstractCollection;

/**
 * size() is final and forwards to computeSize, so subclasses supply the count there.
 */
public abstract class BaseCollection<E> extends AbstractCollection<E> implements ec.a_2 {
   protected BaseCollection() {
   }

   public abstract int computeSize();

   public final int size() {
      return this.computeSize();
   }
}
