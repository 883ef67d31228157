/*
 * Setup hook that receives a SingleEmitter to push one result and may throw.
 */
package app.reactive;

import io.reactivex.SingleEmitter;

public interface SingleOnSubscribe<T> {

   void subscribe(SingleEmitter emitter) throws Exception;
}
