/*
 * A source that accepts an Observer of T or of any supertype.
 */
package app.reactive;

public interface SingleSource<T> {

   void subscribe(Observer<? super T> observer);
}
