package app.almanac;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.q0_2;

import com.google.android.gms.internal.ads.er0;
import com.velrobex.yunocalendar.revamp.ui.almanac.details.AlmanacDetailsDialogFragment;

import components.ComponentManagerHolder;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.f_2;

import app.fragment.FragmentContextFix;
import app.ui.base.BaseAdsActivity2;
import app.ui.base.BaseAdsViewModel2;

import factories.HiltFragmentFactory;

/**
 * Attach casts this to AlmanacDetailsDialogFragment, so only that class may extend this one.
 */
public abstract class AlmanacDetailsBaseFragment<T extends ViewDataBinding, V extends BaseAdsViewModel2<?>>
        extends BaseAdsActivity2<T, V>
        implements ComponentManagerHolder {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean contextUsesParent;

    public volatile f_2 componentManager;

    public final Object componentLock = new Object();

    // boolean that is set to true after the fragment is injected once.
    public boolean injected = false;

    /**
     * Clones the inflater so that it uses a context wrapper bound to this fragment.
     */
    @Override
    public final LayoutInflater G0(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.G0(savedInstanceState);
        return localInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(localInflater, this));
    }

    @Override
    public final Object getComponent() {
        // componentManager is volatile, so the unlocked check sees a fully built f_2; the second
        // check stops two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.M1();
    }

    public final void initContextWrapper() {
        // Built once, so later calls keep the first wrapper.
        if (contextWrapper == null) {
            Context parentContext = super.V();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(parentContext, this);
            contextUsesParent = FragmentContextFix.isDisabled(super.V());
        }
    }

    @Override
    public final Context V() {
        // Before attach the parent context is null, and null is returned rather than a wrapper
        // around it, unless contextUsesParent is set.
        if (super.V() == null && !contextUsesParent) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final q0_2.b_2 i2() {
        return HiltFragmentFactory.create(this, super.i2());
    }

    @Override
    public final void q0(Activity activity) {
        F = true;
        ViewComponentManager.FragmentContextWrapper contextFragment = contextWrapper;
        // A fragment attached again to a different activity is rejected.
        er0.k(contextFragment == null || f_2.b(contextFragment) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The injected flag runs inject() once, whether q0, r0 or both are called.
        if (!injected) {
            injected = true;
            AlmanacDetailsEntryPoint entryPoint = (AlmanacDetailsEntryPoint) getComponent();
            AlmanacDetailsDialogFragment fragment = (AlmanacDetailsDialogFragment) this;
            entryPoint.inject();
        }
    }

    @Override
    public final void r0(Context context) {
        super.r0(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            AlmanacDetailsEntryPoint entryPoint = (AlmanacDetailsEntryPoint) getComponent();
            AlmanacDetailsDialogFragment fragment = (AlmanacDetailsDialogFragment) this;
            entryPoint.inject();
        }
    }
}
