package app.discovery.list;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.ads.er0;
import com.velrobex.yunocalendar.revamp.ui.discoverylist.discoverylistitemfragment.DiscoveryListItemFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import base.BaseAdsFragment;
import base.BaseAdsViewModel;

/**
 * Hilt base of {@link DiscoveryListItemFragment}: wraps the fragment context and
 * injects the fragment when it is attached.
 */
public abstract class DiscoveryListItemBaseFragment<T extends ViewDataBinding, V extends BaseAdsViewModel<?>> 
extends BaseAdsFragment<T, V> 
implements ot.b_2 
{
  /**
   * volatile lets the double-checked lock in M1 publish a fully built manager to other threads.
   */
  public volatile FragmentComponentManager generatedComponent;

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean injected;

  public final Object componentLock = new Object();

  public boolean injectionStarted = false;

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return lt.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) 
  {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get the Hilt fragment context wrapper.
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public final Object M1() 
  {
    // Outer check skips locking after creation; inner check stops two threads each creating a
    // manager.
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
    // Returns null only when there is no base context and injected is false; otherwise a wrapper
    // is returned.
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

    // Checks that either no wrapper exists yet or it wraps the same activity now attaching.
    er0.k(
      wrapper == null 
      || FragmentComponentManager.findActivity(wrapper) == activity,
      "onAttach called multiple times with different Context! " +
      "Hilt Fragments should not be retained."
    );

    initContextWrapper();
    // Both onAttach overloads can run; the flag limits injection to one call.
    if (!injectionStarted) {
      injectionStarted = true;

      DiscoveryComponentInjector injector = 
      ((DiscoveryComponentInjector) M1());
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
      ((DiscoveryComponentInjector) M1());
      DiscoveryListItemFragment fragment = (DiscoveryListItemFragment) this;

      injector.inject();
    }
  }

  public final void initContextWrapper() 
  {
    // Built once; later attaches keep the first wrapper, which the activity check in onAttach
    // compares against.
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);

      injected = jt.a_2.a(super.getContext());
    }
  }
}
