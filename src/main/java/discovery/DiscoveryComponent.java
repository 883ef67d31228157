/*
 * Contract that DiscoveryInjector casts the generated component to before calling inject.
 */
package discovery;

public interface DiscoveryComponent {

    void inject();
}
