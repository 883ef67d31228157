/*
 * Gives the account screen a Hilt activity component and a Hilt-aware view model factory on top of
 * the authenticated ads base. The component manager is created lazily, at most once, and
 * getDefaultViewModelProviderFactory passes the superclass factory to Hilt as the delegate.
 */
package com.velrobex.yunocalendar.revamp.ui.account;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import com.velrobex.yunocalendar.revamp.ui.base.YunoCalendarAuthAdsBaseActivity;

import app.account.jobs.AccountActivityInjector;
import app.ui.base.BaseAdsViewModel2;

/**
 * Base for the account screen. Its constructor hands an AccountActivityInjector bound to this
 * instance to addOnContextAvailableListener while the object is still being built.
 */
public abstract class Hilt_AccountActivity<T extends ViewDataBinding, V extends BaseAdsViewModel2<?>> extends YunoCalendarAuthAdsBaseActivity<T, V> implements GeneratedComponentManager<Object> {
    /**
     * volatile so a thread that sees it non-null without taking the lock also sees a fully built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_AccountActivity() {
        addOnContextAvailableListener(new AccountActivityInjector( this));
    }

    @Override
    public final Object generatedComponent() {
        // Checked twice: the outer test skips the lock once the manager exists, and the inner one
        // stops two threads that both saw null from each building one.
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
        // Hilt resolves its own view models and hands every other request to the superclass
        // factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
