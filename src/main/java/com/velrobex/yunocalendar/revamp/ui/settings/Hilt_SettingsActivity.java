package com.velrobex.yunocalendar.revamp.ui.settings;

import app.settings2.SettingsInjector;
import app.ui.base.BaseAdsView;
import app.ui.base.BaseIapAdsViewModel;

import com.velrobex.yunocalendar.revamp.ui.base.YunoCalendarIapBaseComposeActivity;

/**
 * The settings screen's Hilt base: the root compose base supplies the component and the view
 * model factory; this adds the screen's one-time injection.
 */
public abstract class Hilt_SettingsActivity<V extends BaseIapAdsViewModel<? extends BaseAdsView>> extends YunoCalendarIapBaseComposeActivity<V> {
    public boolean injected = false;

    public Hilt_SettingsActivity() {
        addOnContextAvailableListener(new SettingsInjector(this));
    }
}
