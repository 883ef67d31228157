/*
 * Single-method hook that injects dependencies into the registration screen.
 */
package app.registration;

public interface RegistrationInjector {

    void injectMembers();
}
