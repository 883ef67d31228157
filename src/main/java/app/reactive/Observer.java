/*
 * Push callback with four methods: subscription handle, each value, an error, completion.
 */
package app.reactive;

import io.reactivex.disposables.Disposable;

public interface Observer<T> {

   void onSubscribe(Disposable d);


   void onNext(T value);

   void onError(Throwable e);

   void onComplete();
}
