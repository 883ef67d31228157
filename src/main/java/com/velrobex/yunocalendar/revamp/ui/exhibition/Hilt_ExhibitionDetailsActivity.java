/*
 * Abstract base for ExhibitionDetailsActivity built on BaseAuthAdsNonMvvmActivity: its constructor
 * registers ExhibitionDetailsInjector for when a context becomes available, generatedComponent
 * returns the component of one lazily created ActivityComponentManager, and the view model factory
 * is Hilt's activity factory over the superclass one.
 */
package com.velrobex.yunocalendar.revamp.ui.exhibition;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import com.velrobex.yunolibrary.ui.base.auth.BaseAuthAdsNonMvvmActivity;

abstract class Hilt_ExhibitionDetailsActivity extends BaseAuthAdsNonMvvmActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so generatedComponent's unlocked null check sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public Hilt_ExhibitionDetailsActivity() {
        addOnContextAvailableListener(new ExhibitionDetailsInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Checked first without the lock and then again under componentManagerLock, so at most one
        // manager is built.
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
