/*
 * Gives the almanac screen a Hilt activity component and view model factory over
 * YunoCalendarBaseActivity. The component manager is built lazily, once, behind double-checked
 * locking on componentLock.
 */
package com.velrobex.yunocalendar.revamp.ui.almanac;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import com.velrobex.yunocalendar.revamp.ui.base.YunoCalendarBaseActivity;

import almanac.AlmanacActivityInjector;
import app.ui.base.BaseAdsViewModel2;

/**
 * Base for the almanac screen. Its constructor hands an AlmanacActivityInjector bound to this
 * instance to addOnContextAvailableListener during construction.
 */
public abstract class Hilt_AlmanacActivity<T extends ViewDataBinding, V extends BaseAdsViewModel2<?>> extends YunoCalendarBaseActivity<T, V> implements GeneratedComponentManager<Object> {

    /**
     * volatile, so a non-null read outside the lock sees a completely constructed manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_AlmanacActivity() {
        addOnContextAvailableListener(new AlmanacActivityInjector(this));
    }


    @Override
    public final Object generatedComponent() {
        // Fast path once the manager exists; the repeat check inside the lock stops a second
        // creation when two threads race.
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
        // The superclass factory is passed as the delegate for view models Hilt does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
