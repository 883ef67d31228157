/*
 * Wraps a Kotlin Function1 so that it works as both a ThrowingConsumer and a ThrowingPredicate.
 * accept ignores the result, and test unboxes it as a Boolean.
 */
package discovery;

import app.functions.ThrowingConsumer;
import app.functions.ThrowingPredicate;

import kotlin.jvm.functions.Function1;

public final class NotesPredicateAdapter implements ThrowingConsumer, ThrowingPredicate {

   public final Function1 predicate;

   public NotesPredicateAdapter(Function1 function1) {
      this.predicate = function1;
   }

   @Override
   public final void accept(Object obj) {
      this.predicate.invoke(obj);
   }

   @Override
   public final boolean test(Object obj) {
      // A null result throws NullPointerException on unboxing, and a non-Boolean result throws
      // ClassCastException.
      return ((Boolean) this.predicate.invoke(obj)).booleanValue();
   }
}
