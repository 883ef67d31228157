/*
 * On attach, initContextWrapper wraps the base context, and then, once only, generatedComponent
 * supplies the component that is cast to DiscoveryComponentInjector and asked to inject.
 * getContext and onGetLayoutInflater then hand out the wrapped context, so callers and inflated
 * views see the component-aware context. The component manager is built lazily under componentLock
 * and reused for the fragment's life.
 */
package app.discovery.list;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.velrobex.yunocalendar.revamp.ui.discoverylist.discoverylistitemfragment.DiscoveryListItemFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.ui.base.BaseAdsFragment3;
import app.ui.base.BaseAdsViewModel2;

/**
 * Hilt base of {@link DiscoveryListItemFragment}: wraps the fragment context and
 * injects the fragment when it is attached.
 */
public abstract class DiscoveryListItemBaseFragment<T extends ViewDataBinding, V extends BaseAdsViewModel2<?>> 
extends BaseAdsFragment3<T, V> 
implements GeneratedComponentManager<Object> 
{
  /**
   * volatile lets the double-checked lock in generatedComponent publish a fully built manager to other threads.
   */
  public volatile FragmentComponentManager generatedComponent;

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean injected;

  public final Object componentLock = new Object();

  /**
   * Set before inject() runs, so a second onAttach for the same attach, or a later reattach, skips
   * injection.
   */
  public boolean injectionStarted = false;

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt's fragment factory wrap the superclass factory, which it uses as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) 
  {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get the wrapped context, so they can reach the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() 
  {
    if (generatedComponent == null) {
      synchronized (componentLock) {
        if (generatedComponent == null) {
          generatedComponent = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponent.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null while the fragment has no base context unless injected is true; in every other
    // case the wrapper is built or reused and returned.
    if (super.getContext() == null && !injected) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Activity activity) 
  {
    super.onAttach(activity);

    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;

    // Rejects an attach to a different activity: an existing wrapper must resolve to the same
    // activity passed in.
    Preconditions.checkState(
      wrapper == null 
      || FragmentComponentManager.findActivity(wrapper) == activity,
      "onAttach called multiple times with different Context! " +
      "Hilt Fragments should not be retained."
    );

    initContextWrapper();
    // AndroidX's onAttach(Context) calls onAttach(Activity) when the host is an activity, so both
    // overloads can run for one attach; this flag keeps inject to a single call.
    if (!injectionStarted) {
      injectionStarted = true;

      DiscoveryComponentInjector injector = 
      ((DiscoveryComponentInjector) generatedComponent());
      // The cast needs the concrete subclass to be DiscoveryListItemFragment; any other subclass
      // fails here with ClassCastException.
      DiscoveryListItemFragment fragment = (DiscoveryListItemFragment) this;

      injector.inject();
    }
  }

  @Override
  public final void onAttach(Context context) 
  {
    super.onAttach(context);
    initContextWrapper();
    if (!injectionStarted) {
      injectionStarted = true;

      DiscoveryComponentInjector injector = 
      ((DiscoveryComponentInjector) generatedComponent());
      DiscoveryListItemFragment fragment = (DiscoveryListItemFragment) this;

      injector.inject();
    }
  }

  public final void initContextWrapper() 
  {
    // The wrapper is built on the first call and reused afterwards, which is why onAttach checks
    // it still matches the activity.
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);

      // injected holds FragmentGetContextFix's disabled flag for this context and decides the null
      // case in getContext.
      injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
