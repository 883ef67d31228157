/*
 * Gives a cell details fragment a Hilt fragment component, a wrapped context and a Hilt view model
 * factory. The FragmentContextWrapper is built lazily by the first getContext or onAttach, the
 * layout inflater is cloned onto a wrapper so inflated views see the component, and whichever
 * onAttach overload runs first performs the single injection through FragmentInjectorCallback.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

public abstract class HiltDialogFragmentBase extends CellDetailsBaseFragment implements GeneratedComponentManager<Object> {

    /**
     * volatile for the double-checked creation in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Built once by initContextWrapper and reused; getContext returns this same instance.
     */
    public FragmentContextWrapper contextWrapper;

    public boolean contextWrapperInitialized;

    public boolean injected = false;

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper =
                    (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // Set only together with the wrapper; when true, getContext keeps returning the
            // existing wrapper even after super.getContext() turns null.
            contextWrapperInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is rebased on a wrapper so views inflated through it resolve the fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null)
            synchronized (this.componentLock) {
                if (this.componentManager == null)
                    this.componentManager = new FragmentComponentManager(this);
            }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only while super.getContext() is null and the flag was not set; otherwise it always
        // returns the wrapper.
        if (super.getContext() == null && !contextWrapperInitialized)
            return null;
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
        // checkState throws if an existing wrapper belongs to an activity other than the one now
        // attaching.
        Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity
               , "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The flag is set before inject, so the other overload or a repeat attach does not inject
        // a second time.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjectorCallback) generatedComponent()).inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjectorCallback) generatedComponent()).inject();
        }
    }

}
