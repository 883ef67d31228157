package app.base.fragment;

/**
 * A component that can perform field injection into fragments.
 */
public interface FragmentInjector {

  /**
   * Injects dependencies into the fragment.
   */
  void inject();
}
