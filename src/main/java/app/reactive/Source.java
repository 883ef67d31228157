/*
 * Empty marker interface parameterised by an element type.
 */
package app.reactive;

public interface Source<T> {
}
