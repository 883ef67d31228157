/*
 * Tests a value and returns a boolean, allowing checked exceptions to propagate.
 */
package app.functions;

public interface ThrowingPredicate<T> {
   boolean test(T value) throws Exception;
}
