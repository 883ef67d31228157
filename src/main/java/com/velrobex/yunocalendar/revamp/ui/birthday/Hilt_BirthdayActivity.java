package com.velrobex.yunocalendar.revamp.ui.birthday;

import androidx.lifecycle.q0_2;

import com.velrobex.yunocalendar.revamp.ui.base.YunoCalendarBaseComposeActivity;

import app.ui.base.BaseAdsView;
import app.ui.base.BaseAdsViewModel;
import app.birthday.BirthdayInjector;

/**
 * Base for the birthday screen. Its constructor hands a BirthdayInjector bound to this instance to
 * U3 during construction.
 */
public abstract class Hilt_BirthdayActivity<V extends BaseAdsViewModel<? extends BaseAdsView>> extends YunoCalendarBaseComposeActivity<V> implements ot.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_BirthdayActivity() {
        U3(new BirthdayInjector(this));
    }

    @Override
    public final Object M1() {
        // The volatile field is tested again under componentLock, so at most one manager is ever
        // created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.M1();
    }

    @Override
    public final q0_2.b_2 i2() {
        return lt.a_2.a(this, super.i2());
    }
}
