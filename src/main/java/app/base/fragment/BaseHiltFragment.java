package app.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.ads.er0;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import app.fragment.FragmentContextFix;
import app.ui.base.BaseAdsFragment3;
import app.ui.base.BaseAdsViewModel2;

import com.velrobex.yunocalendar.revamp.ui.moreinfo.MoreInfoFragment;

import hiltfactory.HiltFragmentFactory;

import hiltcomponent.GeneratedComponent;

/**
 * Hilt-compatible BaseFragment.
 */
public abstract class BaseHiltFragment<T extends ViewDataBinding, V extends BaseAdsViewModel2<?>>
    extends BaseAdsFragment3<T,V> implements GeneratedComponent {

  /**
   * Volatile is needed for the double-checked locking in generatedComponent, so other threads
   * never see a half-built manager.
   */
  public volatile FragmentComponentManager componentManager;

  // When set, getContext() returns the wrapped context even if the host
  // context is null.
  public boolean needsContextFix;

  public ViewComponentManager$FragmentContextWrapper contextWrapper;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a context wrapped with the fragment, so they resolve the
    // fragment's Hilt context.
    return superInflater
        .cloneInContext(new ViewComponentManager$FragmentContextWrapper(superInflater, this));
  }

  /** {@inheritDoc} */
  @Override
  public final Object generatedComponent() {
    // The second check under the lock keeps two threads from each creating a manager; it is built
    // at most once.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null only when the host context is gone and the fix is off. Otherwise it returns the
    // wrapper, built on first use.
    if (super.getContext() == null && !needsContextFix) {
      return null;
    }
    ensureComponentContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltFragmentFactory
        .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The first attach passes because there is no wrapper yet. A later attach must use the same
    // activity the wrapper was built on.
    er0.k(
        contextWrapper == null
            || FragmentComponentManager.b(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureComponentContext();
    // Both onAttach overloads can run for one attach; the flag makes injection happen only once.
    if (!injected) {
      injected = true;
      FragmentInjector injector = (FragmentInjector) generatedComponent();
      // Checks that this fragment is a MoreInfoFragment.
      MoreInfoFragment fragment = (MoreInfoFragment) this;
      injector.inject();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    if (!injected) {
      injected = true;
      FragmentInjector injector = (FragmentInjector) generatedComponent();
      // Checks that this fragment is a MoreInfoFragment.
      MoreInfoFragment fragment = (MoreInfoFragment) this;
      injector.inject();
    }
  }

  /**
   * The wrapper and needsContextFix are both set once, from the base context at first call.
   */
  public final void ensureComponentContext() {
    if (contextWrapper == null) {
      contextWrapper =
          new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
      needsContextFix = FragmentContextFix.isDisabled(super.getContext());
    }
  }
}
