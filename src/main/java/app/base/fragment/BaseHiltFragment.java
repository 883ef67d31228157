/*
 * Gives a data-binding fragment Hilt field injection: on attach it wraps the host context in a
 * component-bound ContextWrapper, lazily builds a FragmentComponentManager and casts its component
 * to FragmentInjector to inject once. getContext and onGetLayoutInflater both hand out that
 * wrapper, so lookups and inflated views resolve through the fragment's component.
 * ensureComponentContext must run before contextWrapper is read, and both onAttach overloads call
 * it first.
 */
package app.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.ui.base.BaseAdsFragment3;
import app.ui.base.BaseAdsViewModel2;

/**
 * Hilt-compatible BaseFragment.
 */
public abstract class BaseHiltFragment<T extends ViewDataBinding, V extends BaseAdsViewModel2<?>>
    extends BaseAdsFragment3<T,V> implements GeneratedComponentManager<Object> {

  /**
   * Created on the first generatedComponent call under componentLock; volatile so the unlocked
   * null check sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  // When set, getContext() returns the wrapped context even if the host
  // context is null.
  public boolean needsContextFix;

  public ContextWrapper contextWrapper;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    return superInflater
        .cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
  }

  /** {@inheritDoc} */
  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the second check inside the lock stops two threads from each
    // building a manager.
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
    // When the fragment has no host context, this returns null unless the fix flag was set when
    // the wrapper was made.
    if (super.getContext() == null && !needsContextFix) {
      return null;
    }
    ensureComponentContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories
        .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment re-attached to a different activity would keep a wrapper bound to the old one, so
    // this throws IllegalStateException in that case.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureComponentContext();
    // The flag limits injection to once per instance, even when both onAttach overloads or
    // repeated attaches reach this point; the component must implement FragmentInjector or the
    // cast throws.
    if (!injected) {
      injected = true;
      FragmentInjector injector = (FragmentInjector) generatedComponent();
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
      injector.inject();
    }
  }

  public final void ensureComponentContext() {
    // Builds the wrapper and sets the flag only once; later calls keep both.
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
