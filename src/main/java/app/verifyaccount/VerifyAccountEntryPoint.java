/*
 * Entry point whose no-argument inject() runs once for the verify-account activity.
 */
package app.verifyaccount;

public interface VerifyAccountEntryPoint {
    void inject();
}
