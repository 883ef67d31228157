package app.discovery.list;

/**
 * Injector obtained from the generated component of the discovery list item fragment.
 */
public interface DiscoveryComponentInjector 
{
  /**
   * Called at most once per fragment, from onAttach, guarded by injectionStarted.
   */
  void inject(); 
}
