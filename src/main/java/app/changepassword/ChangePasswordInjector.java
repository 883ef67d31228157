package app.changepassword;

/**
 * Callers cast the generatedComponent() result to this type and call inject once.
 */
public interface ChangePasswordInjector {

    void inject();

}
