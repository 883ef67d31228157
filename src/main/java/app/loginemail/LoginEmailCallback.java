/*
 * Declares the one hook that applies login email settings after injection.
 */
package app.loginemail;

public interface LoginEmailCallback {
  
  void applyLoginEmailSettings();
}
