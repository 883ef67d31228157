/*
 * Lazily wraps the fragment's context in a ViewComponentManager.FragmentContextWrapper, builds a
 * component manager on first demand, and injects once on attach. Both attach overrides, r0 and q0,
 * call ensureContextWrapper and then, guarded by isInjected, cast M1() to FragmentInjector and
 * call inject(). V() returns the wrapper instead of the raw context, and G0 clones each inflater
 * onto a fresh wrapper.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.q0_2;

import app.ui.base.BaseAdsFragment3;
import app.ui.base.BaseAdsViewModel2;

import com.google.android.gms.internal.ads.er0;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltBaseFragment<T extends ViewDataBinding, V extends BaseAdsViewModel2<?>> extends BaseAdsFragment3<T, V> implements ot.b_2
{
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Volatile so that a thread which sees this non-null in M1's unlocked check also sees the
     * fully built object.
     */
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before inject() runs, so a second attach or a re-entrant call does not inject again.
     */
    public boolean isInjected = false;
    public boolean isHiltContext;


    @Override
    public final Context V() {
        // Null only when there is no base context and ensureContextWrapper did not record a Hilt
        // context; otherwise the wrapper is built if needed and returned.
        if (super.V() == null && !this.isHiltContext) {
            return null;
        } else {
            this.ensureContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public final q0_2.b_2 i2() {
        return lt.a_2.b(this, super.i2());
    }

    @Override
    public final LayoutInflater G0(Bundle bundle) {
        LayoutInflater inflater = super.G0(bundle);
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final void r0(Context context) {
        super.r0(context);
        this.ensureContextWrapper();
        if (!this.isInjected) {
            this.isInjected = true;
            FragmentInjector injector = (FragmentInjector) this.M1();
            LongWeekendFragment fragment = (LongWeekendFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void q0(Activity activity) {
        F = true;
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity;
        // True when no wrapper exists yet or when the wrapper's f_2.b result is this same
        // activity.
        if (wrapper != null && dagger.hilt.android.internal.managers.f_2.b(wrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        er0.k(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.isInjected) {
            this.isInjected = true;
            FragmentInjector injector = (FragmentInjector) this.M1();
            LongWeekendFragment fragment = (LongWeekendFragment) this;
            injector.inject();
        }
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.V();
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            // Computed together with the wrapper, so the flag that V() checks reflects the context
            // present when the wrapper was first built.
            this.isHiltContext = jt.a_2.a(super.V());
        }
    }

    @Override
    public final Object M1() {

        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // re-check inside stops two threads from each creating one.
        if (this.componentManager == null) {
            final Object lock = componentLock;
            synchronized(lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }

        return this.componentManager.M1();
    }
}
