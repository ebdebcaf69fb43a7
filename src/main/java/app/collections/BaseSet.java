package app.collections;

import java.util.AbstractSet;

public abstract class BaseSet<E> extends AbstractSet<E> implements ec.a_2 {
   protected BaseSet() {
   }

   public abstract int computeSize();

   public final int size() {
      return this.computeSize();
   }
}
