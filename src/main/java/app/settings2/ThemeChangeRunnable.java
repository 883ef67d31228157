/*
 * Applies a theme, then restarts the main screen. It finishes the settings activity and starts
 * Main2Activity with an extra saying the theme changed.
 */
package app.settings2;

import android.content.Intent;

import app.theme.ThemeManager;
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity;
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity;

public final class ThemeChangeRunnable implements Runnable {

    public final String theme;
    public final SettingsActivity activity;

    public ThemeChangeRunnable(
            final SettingsActivity activity,
            final String theme) {
        this.theme = theme;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The theme is applied before any part of the restart begins.
        ThemeManager.applyTheme(this.theme);
        Intent intent = new Intent(this.activity.getContext(), Main2Activity.class);
        // Key and value are plain strings that the receiving activity must match exactly.
        intent.putExtra("MAIN_ACTIVITY_MESSAGE", "CHANGED_THEME");
        intent.addFlags(335642624);
        // Restart the main screen without transition animations
        this.activity.overridePendingTransition(0, 0);
        // The transition override is called both before and after finish(), around the close of
        // this screen.
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
        this.activity.startActivity(intent);
    }
}
