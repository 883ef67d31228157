/*
 * Abstract fragment base that routes its context, layout inflater and injection through Hilt's
 * ViewComponentManager.FragmentContextWrapper. The context wrapper is built lazily once and then
 * reused. The component manager is created on first request under a lock. Whichever attach
 * override runs first casts the component to Injectable and calls inject, and the injected flag
 * stops a second call.
 */
package app.azan.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.q0_2;

import com.google.android.gms.internal.ads.er0;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.f_2;

import app.ui.base.BaseAdsFragmentImpl;
import app.ui.base.BaseAdsViewModel2;

import component.GeneratedComponent;

import app.fragment.FragmentContextFix;

import factories.HiltFragmentFactory;

public abstract class BaseHiltFragment<T extends ViewDataBinding, V extends BaseAdsViewModel2<?>> extends BaseAdsFragmentImpl<T, V> implements GeneratedComponent {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextInitialized;
    /**
     * Volatile so that the double-checked creation in M1 publishes a fully built manager to
     * threads that skip the lock.
     */
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();

    /**
     * Set before the first inject call, so whichever of q0 and r0 runs second skips injecting
     * again.
     */
    public boolean injected = false;

    @Override
    public final LayoutInflater G0(Bundle savedInstanceState) {
        // Inflate views with the Hilt fragment context
        final LayoutInflater inflater = super.G0(savedInstanceState);
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building a manager, so at most one is created; the result comes from that manager's own M1.
     */
    @Override
    public final Object M1() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.M1();
    }

    /**
     * Does nothing once contextWrapper exists, so the wrapper and contextInitialized both come
     * from the first inherited context seen.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.V(), this);
            contextInitialized = FragmentContextFix.isDisabled(super.V());
        }
    }

    /**
     * Returns null only while the inherited context is null and contextInitialized is false;
     * otherwise it returns the same wrapper on every call.
     */
    @Override
    public final Context V() {
        if (super.V() == null && !contextInitialized) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final q0_2.b_2 i2() {
        return HiltFragmentFactory.getFactory(this, super.i2());
    }

    @Override
    public final void q0(Activity activity) {
        F = true;
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        er0.k(wrapper == null || f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((Injectable) M1()).inject();
        }
    }

    @Override
    public final void r0(Context context) {
        super.r0(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((Injectable) M1()).inject();
        }
    }

}
