package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of one fragment: its view model factory and the injection callbacks that the
 * fragments' Hilt bases cast it to.
 */
public final class FragmentComponent implements dagger.hilt.android.components.FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint, app.calendaraccount.InjectionCallback,
        app.base.fragment.FragmentInjector, app.almanac.AlmanacDetailsEntryPoint,
        app.discovery.list.DiscoveryComponentInjector,
        com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.FragmentInjector,
        com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.FragmentInjectorCallback {
    public final ActivityComponent activityComponent;
    public final AppComponent appComponent;
    public final Fragment fragment;

    public FragmentComponent(ActivityComponent activityComponent, Fragment fragment) {
        this.activityComponent = activityComponent;
        this.appComponent = activityComponent.appComponent;
        this.fragment = fragment;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityComponent.getHiltInternalFactoryFactory();
    }

    /** CalendarAccountDialogFragment: its view model comes from the factory; nothing to inject. */
    @Override
    public void onInject() {
    }

    /** BaseHiltFragment pages, the almanac details dialog, DiscoveryListItemFragment and the cell-details dialog and pane: view models come from the factory; nothing to inject. */
    @Override
    public void inject() {
    }
}
