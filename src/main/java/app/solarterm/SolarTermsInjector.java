/*
 * Injection hook that SolarTermsActivityInjector casts the generated component to and calls once.
 */
package app.solarterm;

public interface SolarTermsInjector {
    void injectActivity();
}
