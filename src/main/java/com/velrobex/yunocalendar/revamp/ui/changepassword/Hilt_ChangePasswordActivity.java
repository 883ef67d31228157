/*
 * Abstract base for the change-password activity: its constructor registers
 * ChangePasswordActivityInjector as a context-available listener, generatedComponent hands out the
 * component of a single lazily built ActivityComponentManager, and the default view model factory
 * is Hilt's activity factory wrapping the superclass one.
 */
package com.velrobex.yunocalendar.revamp.ui.changepassword;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.ui.base.BaseAdsViewModel2;
import app.changepassword.ChangePasswordActivityInjector;

import com.velrobex.yunocalendar.revamp.ui.base.YunoCalendarBaseActivity;

public abstract class Hilt_ChangePasswordActivity<T extends ViewDataBinding, V extends BaseAdsViewModel2<?>> extends YunoCalendarBaseActivity<T, V> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager that another thread
     * published.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public Hilt_ChangePasswordActivity() {
        addOnContextAvailableListener(new ChangePasswordActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // The first check avoids taking the lock on every call; the second, inside the lock,
        // ensures only one manager is created even when several threads arrive while it is null.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
