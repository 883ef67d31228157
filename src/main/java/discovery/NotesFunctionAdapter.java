/*
 * Wraps a Kotlin Function1 so that it can serve as both a ThrowingConsumer and a ThrowingFunction.
 * accept drops the result, and apply returns it as a String.
 */
package discovery;

import app.functions.ThrowingConsumer;
import app.functions.ThrowingFunction;

import kotlin.jvm.functions.Function1;

public final class NotesFunctionAdapter implements ThrowingConsumer, ThrowingFunction {

   public final Function1 function;

   public NotesFunctionAdapter(Function1 function1) {
      this.function = function1;
   }

   @Override
   public final void accept(Object obj) {
      this.function.invoke(obj);
   }

   @Override
   public final Object apply(Object obj) {
      // A non-String result throws ClassCastException here, while null passes through unchanged.
      return (String) this.function.invoke(obj);
   }
}
