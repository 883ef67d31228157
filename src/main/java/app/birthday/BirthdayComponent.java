/*
 * Contract that BirthdayInjector casts the generated component to before calling inject.
 */
package app.birthday;

public interface BirthdayComponent {

    void inject();
}
