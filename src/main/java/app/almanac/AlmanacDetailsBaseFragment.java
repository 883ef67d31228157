/*
 * Adds dependency-injection plumbing to the almanac details screen. It wraps the host context so
 * that layout inflation and getContext() go through a component-bound wrapper, and it builds one
 * component manager per instance on first use. Both onAttach overloads set up the wrapper before
 * asking for the component and run injection only once. The remaining methods implement screen
 * actions: opening a URL, hiding the keyboard, and showing a message or ending loading through
 * inherited dialog helpers.
 */
package app.almanac;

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

import com.velrobex.yunocalendar.revamp.ui.almanac.details.AlmanacDetailsDialogFragment;


import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.ui.base.BaseAdsActivity2;
import app.ui.base.BaseAdsViewModel2;


public abstract class AlmanacDetailsBaseFragment<T extends ViewDataBinding, V extends BaseAdsViewModel2<?>>
        extends BaseAdsActivity2<T, V>
        implements GeneratedComponentManager<Object> {

    /**
     * Created once by initContextWrapper; onAttach(Activity) compares its activity with the new
     * one to spot a reattach.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Read from the Hilt flag when the wrapper is made; when true, getContext() still returns the
     * wrapper while the inherited context is null.
     */
    public boolean contextUsesParent;

    /**
     * Left null until generatedComponent() first runs, then built under componentLock.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    // boolean that is set to true after the fragment is injected once.
    public boolean injected = false;

    /**
     * Clones the inflater so that it uses a context wrapper bound to this fragment.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // componentManager is volatile, so the unlocked check sees a fully built manager; the second
        // check stops two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Does nothing after the first call, so whichever of getContext or onAttach runs first fixes
     * the wrapper and the flag.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context parentContext = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(parentContext, this);
            contextUsesParent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns null before attach unless the fallback flag is set; otherwise it builds the wrapper
     * on demand, so callers always get the wrapper, not the raw parent context.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextUsesParent) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the inherited factory to Hilt's fragment factory, which then serves view models
        // requested through the default provider.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextFragment = contextWrapper;
        // A fragment attached again to a different activity is rejected.
        Preconditions.checkState(contextFragment == null || FragmentComponentManager.findActivity(contextFragment) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The flag is set before injecting, so whichever overload runs second skips injection.
        if (!injected) {
            injected = true;
            AlmanacDetailsEntryPoint entryPoint = (AlmanacDetailsEntryPoint) generatedComponent();
            // This cast throws ClassCastException if any class other than
            // AlmanacDetailsDialogFragment extends this base.
            AlmanacDetailsDialogFragment fragment = (AlmanacDetailsDialogFragment) this;
            entryPoint.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            AlmanacDetailsEntryPoint entryPoint = (AlmanacDetailsEntryPoint) generatedComponent();
            AlmanacDetailsDialogFragment fragment = (AlmanacDetailsDialogFragment) this;
            entryPoint.inject();
        }
    }

    // The rest of the screen contract (ui.base.BaseView2) that the dialog's view interface asks for.

    public void openUrl(String url) {
        // Hands the parsed URI to whichever app handles ACTION_VIEW for it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void hideKeyboard() {
        // getView() is null before the view exists or after it is destroyed, and then nothing
        // happens.
        View view = getView();
        if (view != null) {
            ((InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showMessage(String title, String message) {
        // Forwards to the inherited alert helper, passing null as its third argument.
        showAlertDialog(title, message, null);
    }

    public void dismissLoading() {
        hideLoading();
    }
}
