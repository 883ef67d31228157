/*
 * Declares the one hook that applies calendar settings after injection.
 */
package app.settings;

public interface CalendarSettingsCallback {
    void applyCalendarSettings();
}
