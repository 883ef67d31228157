package com.velrobex.yunocalendar.revamp.ui.calendarsettings;

import app.ui.base.BaseAdsView;
import app.ui.base.BaseAdsViewModel;
import app.settings.CalendarSettingsInjector;

import com.velrobex.yunocalendar.revamp.ui.base.YunoCalendarBaseComposeActivity;

/**
 * The calendar settings screen's Hilt base: the root compose base supplies the component and the
 * view model factory; this adds the screen's one-time injection.
 */
public abstract class Hilt_CalendarSettingsActivity<V extends BaseAdsViewModel<? extends BaseAdsView>> extends YunoCalendarBaseComposeActivity<V> {
    public boolean injected = false;
    public Hilt_CalendarSettingsActivity() {
        // Runs in the constructor, so it happens before any lifecycle callback.
        addOnContextAvailableListener(new CalendarSettingsInjector(this));
    }
}
