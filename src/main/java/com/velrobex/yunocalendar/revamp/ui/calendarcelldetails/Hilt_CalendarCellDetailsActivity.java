/*
 * Gives the calendar cell details activity a lazily created Hilt activity component and a view
 * model factory that routes through Hilt. ActivityInjectionCallback, registered in the
 * constructor, calls generatedComponent to inject the activity once.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Unlike the other screen bases, this one extends AppCompatActivity directly. Its constructor
 * passes an ActivityInjectionCallback to addOnContextAvailableListener.
 */
abstract class Hilt_CalendarCellDetailsActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Created at most once under componentLock; volatile so the unlocked null check sees a
     * finished object.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Read and set by ActivityInjectionCallback so injection happens only once.
     */
    public boolean injected = false;

    public Hilt_CalendarCellDetailsActivity() {
        addOnContextAvailableListener(
                new ActivityInjectionCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null)
            synchronized (this.componentLock) {
                if (this.componentManager == null)
                    this.componentManager = new ActivityComponentManager(this);
            }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is kept as Hilt's delegate for view models it does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
