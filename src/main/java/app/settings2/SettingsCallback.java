/*
 * Declares the single hook that applies settings changes after injection.
 */
package app.settings2;

public interface SettingsCallback {
    void applySettingsChanges();
}
