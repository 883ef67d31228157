/*
 * Cast target for the generated component; the inject callback calls inject().
 */
package app.discovery3;

public interface DiscoveryDetailsInjector {

    void inject();

}
