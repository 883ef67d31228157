/*
 * Gives a data-binding screen Hilt injection. It wraps the host context for Hilt, builds the
 * injection component the first time it is asked for, and triggers injection on the first attach.
 * getContext and onGetLayoutInflater both hand out the wrapper, so lookups and inflated views go
 * through the Hilt context. During attach the component is cast to InjectionCallback and the
 * instance to CalendarAccountDialogFragment, so both casts must hold. It also fills in simple
 * screen actions: opening a link, hiding the keyboard, showing a message and dismissing loading.
 */
package app.calendaraccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import app.ui.base.BaseAdsActivity2;
import app.ui.base.BaseAdsViewModel2;

public abstract class HiltBaseFragment<T extends ViewDataBinding, V extends BaseAdsViewModel2<?>> extends BaseAdsActivity2<T, V> implements GeneratedComponentManager<Object> {

    /**
     * Set on the first attach so that onInject runs once per instance, whichever onAttach overload
     * runs first.
     */
    public boolean injected = false;

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * When true, getContext still returns the wrapper after the base context has become null.
     */
    public boolean contextInitialized;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Creates the wrapper only once; the first base context seen is the one kept, and later calls
     * never rewrap it.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context, the wrapper is returned only if the context-fix flag read when the
        // wrapper was built says the fix is disabled.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);

        // Clones the inflater into a Hilt context wrapper so that views inflated for this screen
        // can be injected.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets most calls skip the lock, and the second
        // check inside it stops two threads from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            InjectionCallback callback = (InjectionCallback)generatedComponent();
            CalendarAccountDialogFragment fragment = (CalendarAccountDialogFragment)(this);
            callback.onInject();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        boolean z = false;
        // A null wrapper means this is the first attach; otherwise the wrapper's activity must be
        // this same activity, and any other activity fails the state check with the given message.
        if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
            z = true;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            InjectionCallback callback = (InjectionCallback)generatedComponent();
            CalendarAccountDialogFragment fragment = (CalendarAccountDialogFragment)(this);
            callback.onInject();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models can receive Hilt dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // The rest of the screen contract (ui.base.BaseView2) that the dialog's view interface asks for.

    public void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void hideKeyboard() {
        // Needs the root view's window token, so it does nothing before the view exists or after
        // it is gone.
        View view = getView();
        if (view != null) {
            ((InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showMessage(String title, String message) {
        showAlertDialog(title, message, null);
    }

    public void dismissLoading() {
        hideLoading();
    }
}
