package com.velrobex.yunocalendar.revamp.ui.exhibition;

import androidx.lifecycle.q0_2;

import com.velrobex.yunolibrary.ui.base.auth.BaseAuthAdsNonMvvmActivity;

/**
 * Package-private base for ExhibitionDetailsActivity.
 */
abstract class Hilt_ExhibitionDetailsActivity extends BaseAuthAdsNonMvvmActivity implements ot.b_2 {
    /**
     * Volatile so M1's unlocked null check sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public Hilt_ExhibitionDetailsActivity() {
        U3(new ExhibitionDetailsInjector(this));
    }

    @Override
    public final Object M1() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Rechecked under the lock so racing threads create only one manager.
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
