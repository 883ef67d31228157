package com.velrobex.yunocalendar.revamp.ui.birthday;

import com.velrobex.yunolibrary.ui.base.ads.BaseAdsComposeActivity;

import app.ui.base.BaseAdsViewModel;
import app.birthday.BirthdayInjector;

/**
 * Base for the birthday screen. Its constructor hands a BirthdayInjector bound to this instance to
 * addOnContextAvailableListener during construction; the root compose base supplies the component
 * and the view model factory.
 */
public abstract class Hilt_BirthdayActivity<V extends BaseAdsViewModel<?>> extends BaseAdsComposeActivity<V> {
    public boolean injected = false;

    public Hilt_BirthdayActivity() {
        addOnContextAvailableListener(new BirthdayInjector(this));
    }
}
