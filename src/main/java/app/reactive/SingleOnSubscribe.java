package app.reactive;

import app.reactive.operators.SingleCreate;

public interface SingleOnSubscribe<T> {

   /**
    * Given an emitter for the result, and may throw any Exception.
    */
   void subscribe(SingleCreate.SingleEmitter emitter) throws Exception;
}
