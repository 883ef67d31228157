package com.velrobex.yunocalendar.revamp.ui.discoverydetails;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.q0_2;

import app.ui.base.BaseAdsViewModel2;
import app.discovery3.DiscoveryDetailsInjectCallback;

import com.velrobex.yunocalendar.revamp.ui.base.YunoCalendarBaseActivity;

/**
 * Volatile so the unlocked null check in M1 sees a fully built manager that another thread
 * published.
 */
public abstract class Hilt_DiscoveryDetailsActivity<T extends ViewDataBinding, V extends BaseAdsViewModel2<?>> extends YunoCalendarBaseActivity<T, V> implements ot.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public Hilt_DiscoveryDetailsActivity() {
        // Runs in the constructor, so it happens before any lifecycle callback.
        U3(new DiscoveryDetailsInjectCallback(this));
    }

    @Override
    public final Object M1() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Rechecked under the lock so threads racing past the first check still create
                // only one manager.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.M1();
    }

    @Override
    public final q0_2.b_2 i2() {
        return lt.a_2.a(this, super.i2());
    }
}
