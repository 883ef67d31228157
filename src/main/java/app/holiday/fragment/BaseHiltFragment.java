/*
 * Base fragment that wires Hilt into an ads fragment. It wraps its context and layout inflater in
 * a Hilt fragment context wrapper, builds its component lazily, and injects itself once, on the
 * first attach. ensureContextWrapper runs before inject, so the wrapper already exists when
 * dependencies are resolved. View models are created through the Hilt fragment factory, which
 * wraps the default factory.
 */
package app.holiday.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.ads.er0;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.fragment.FragmentContextFix;
import app.ui.base.BaseAdsFragment;
import app.ui.base.BaseAdsViewModel;
import hilt.GeneratedComponent;
import viewmodels.HiltFragmentFactory;

public abstract class BaseHiltFragment<T extends ViewDataBinding, V extends BaseAdsViewModel<?>> extends BaseAdsFragment<T, V> implements GeneratedComponent {
   public ViewComponentManager.FragmentContextWrapper contextWrapper;
   public final Object componentLock = new Object();
   /**
    * Volatile so that the double-checked creation in generatedComponent publishes a fully built
    * manager to other threads.
    */
   public volatile FragmentComponentManager componentManager;
   /**
    * Guards inject in both onAttach overloads, so repeated attach calls inject only once.
    */
   public boolean injected = false;
   public boolean isContextInjected;

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Clones the inflater so that views inflated by this fragment see the Hilt wrapper context
      // instead of the plain one.
      return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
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
   public final Context getContext() {
      // Returns null before attach unless isContextInjected was set; otherwise the wrapper is
      // created on demand and returned in place of the raw context.
      if (super.getContext() == null && !this.isContextInjected) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return HiltFragmentFactory.create(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Activity activity) {
      super.F = true;
      ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
      er0.k(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         Injectable injectable = (Injectable)this.generatedComponent();
         HolidayFragment fragment = (HolidayFragment)this;
         injectable.inject();
      }

   }

   @Override
   public final void onAttach(Context context) {
      // The wrapper is built after super.onAttach, and injection then follows on the first call
      // only.
      super.onAttach(context);
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         Injectable injectable = (Injectable)this.generatedComponent();
         HolidayFragment fragment = (HolidayFragment)this;
         injectable.inject();
      }

   }

   public final void ensureContextWrapper() {
      // Created once; later calls keep the first wrapper, which onAttach(Activity) compares
      // against the activity it receives.
      if (this.contextWrapper == null) {
         Context plainContext = super.getContext();
         this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(plainContext, this);
         // isContextInjected comes from FragmentContextFix.isDisabled and lets getContext return
         // the wrapper even when super.getContext is null.
         this.isContextInjected = FragmentContextFix.isDisabled(super.getContext());
      }

   }
}
