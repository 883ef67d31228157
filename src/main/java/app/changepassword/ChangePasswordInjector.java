package app.changepassword;

/**
 * Callers cast the M1 result to this type and call inject once.
 */
public interface ChangePasswordInjector {

    void inject();

}
