/*
 * Single-method callback that consumes a value and may throw checked exceptions.
 */
package app.functions;

public interface ThrowingConsumer<T> {
   void accept(T value) throws Exception;
}
