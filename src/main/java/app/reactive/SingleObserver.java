/*
 * Callback for one result, with methods for the subscription handle, the value and an error.
 */
package app.reactive;

import io.reactivex.disposables.Disposable;

public interface SingleObserver<T> {

   void onSubscribe(Disposable d);

   void onSuccess(T value);

   void onError(Throwable e);
}
