/*
 * The type that a generated component is cast to, so that inject() can be called on it.
 */
package discovery2;

public interface Injectable {
    void inject();
}
