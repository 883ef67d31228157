/*
 * Gives the airport search screen a Hilt activity component and a view model factory on top of
 * YunoCalendarBaseActivity. generatedComponent builds the ActivityComponentManager on first use
 * under componentLock and reuses it afterwards.
 */
package com.velrobex.yunocalendar.revamp.ui.airportsearch;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import com.velrobex.yunocalendar.revamp.ui.base.YunoCalendarBaseActivity;

import app.ui.base.BaseAdsViewModel2;

import airport.AirportSearchActivityInjector;

/**
 * Base for the airport search screen. Its constructor hands an AirportSearchActivityInjector bound
 * to this instance to addOnContextAvailableListener during construction.
 */
public abstract class Hilt_AirportSearchActivity<T extends ViewDataBinding, V extends BaseAdsViewModel2<?>> extends YunoCalendarBaseActivity<T, V> implements GeneratedComponentManager<Object> {

    /**
     * Starts null; volatile so the unlocked check in generatedComponent never sees a half-built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_AirportSearchActivity() {
        addOnContextAvailableListener(new AirportSearchActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the inner test under the lock keeps two threads that both saw null from
        // creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt-annotated view models come from the component and
        // all others still go through the superclass.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
