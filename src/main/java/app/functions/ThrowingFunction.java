/*
 * Maps a value of type T to R, allowing checked exceptions to propagate.
 */
package app.functions;

public interface ThrowingFunction<T, R> {
   R apply(T value) throws Exception;
}
