package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.q0_2;

import com.google.android.gms.internal.ads.er0;

import app.ui.base.BaseAdsFragmentImpl;
import app.ui.base.BaseAdsViewModel2;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Fragment base that wraps its context in a ViewComponentManager$FragmentContextWrapper and
 * injects itself once, from whichever of q0 or r0 runs first.
 */
public abstract class HiltFragmentBase<T extends ViewDataBinding, V extends BaseAdsViewModel2<?>> extends BaseAdsFragmentImpl<T, V> implements ot.b_2 {

    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;

    public final Object componentLock = new Object();

    public ViewComponentManager$FragmentContextWrapper contextWrapper;

    public boolean contextWrapperInitialized;

    public boolean injected = false;

    public final void initContextWrapper() {
        // The wrapper is built at most once. contextWrapperInitialized keeps the result of
        // jt.a_2.a for the context as it was at that moment.
        if (this.contextWrapper == null) {
            Context context = super.V();
            this.contextWrapper =
                    new ViewComponentManager$FragmentContextWrapper(context, this);
            contextWrapperInitialized = jt.a_2.a(super.V());
        }
    }

    @Override
    public final LayoutInflater G0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.G0(savedInstanceState);
        // Layouts inflated by this fragment get an inflater cloned around the wrapper, not the
        // plain one.
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object M1() {
        if (this.componentManager == null)
            synchronized (this.componentLock) {
                if (this.componentManager == null)
                    this.componentManager = new dagger.hilt.android.internal.managers.f_2(this);
            }
        return this.componentManager.M1();
    }

    @Override
    public final Context V() {
        // Returns null only while super.V() is null and the flag was not set; otherwise it always
        // returns the wrapper.
        if (super.V() == null && !contextWrapperInitialized)
            return null;
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final q0_2.b_2 i2() {
        return lt.a_2.b(this, super.i2());
    }

    @Override
    public final void q0(Activity activity) {
        F = true;
        ViewComponentManager$FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
        // A wrapper built for one activity must not be reused with another, so the check fails
        // when q0 receives a different activity.
        er0.k((viewComponentManager$FragmentContextWrapper == null || dagger.hilt.android.internal.managers.f_2.b(viewComponentManager$FragmentContextWrapper) == activity)
                , "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The injected flag is set before inject runs, so q0 and r0 together inject at most once.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) M1()).inject();
        }
    }

    @Override
    public final void r0(Context context) {
        super.r0(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) M1()).inject();
        }
    }

}
