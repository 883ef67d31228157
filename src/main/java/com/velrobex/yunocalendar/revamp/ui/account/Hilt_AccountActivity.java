package com.velrobex.yunocalendar.revamp.ui.account;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.q0_2;

import com.velrobex.yunocalendar.revamp.ui.base.YunoCalendarAuthAdsBaseActivity;

import app.account.jobs.AccountActivityInjector;
import app.ui.base.BaseAdsViewModel2;

/**
 * Base for the account screen. Its constructor hands an AccountActivityInjector bound to this
 * instance to U3 while the object is still being built.
 */
public abstract class Hilt_AccountActivity<T extends ViewDataBinding, V extends BaseAdsViewModel2<?>> extends YunoCalendarAuthAdsBaseActivity<T, V> implements ot.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_AccountActivity() {
        U3(new AccountActivityInjector( this));
    }

    @Override
    public final Object M1() {
        // Double-checked locking: the field is volatile and tested again under componentLock, so
        // concurrent callers share one manager.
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
