/*
 * Contract for a single injection call: HiltBaseFragment casts its component to this type and
 * calls inject() once.
 */
package app.base;

public interface FragmentInjector {
    void inject();
}
