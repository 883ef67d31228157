package app.di;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of one activity: its view model factory, its fragments' components, and the
 * injection callbacks that the activities' Hilt bases cast it to.
 */
public final class ActivityComponent implements dagger.hilt.android.components.ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        datecalculator.listeners.ResultActivityInjector,
        app.discovery3.DiscoveryDetailsInjector, discovery2.Injectable, discovery.DiscoveryComponent, airport.AirportSearchActivityInjector.Component,
        com.velrobex.yunocalendar.revamp.ui.exhibition.ExhibitionDetailsInjector.Component,
        app.settings.CalendarSettingsCallback, almanac.AlmanacActivityInjection, app.account.jobs.ActionCallback,
        app.solarterm.SolarTermsInjector,
        app.registration.RegistrationInjector, app.verifyaccount.VerifyAccountEntryPoint, app.changepassword.ChangePasswordInjector,
        app.settings2.SettingsCallback, app.loginemail.LoginEmailCallback,
        app.birthday.BirthdayComponent,
        com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.ActivityInjector {
    public final AppComponent appComponent;
    public final ActivityRetainedComponent activityRetainedComponent;
    public final Activity activity;

    public ActivityComponent(AppComponent appComponent, ActivityRetainedComponent activityRetainedComponent, Activity activity) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activity = activity;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The keys are the view model classes that ViewModelFactories builds; others go to the
        // activity's own factory.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                new ViewModelFactories(appComponent, activityRetainedComponent, null).getHiltViewModelMap().keySet(),
                activityRetainedComponent.viewModelComponentBuilder());
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            private Fragment fragment;

            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                this.fragment = fragment;
                return this;
            }

            @Override
            public dagger.hilt.android.components.FragmentComponent build() {
                return new FragmentComponent(ActivityComponent.this, fragment);
            }
        };
    }

    @Override
    public void inject(com.velrobex.yunocalendar.datecalculator.activities.CalculateDurationResultActivity activity) {
        activity.dataManager = appComponent.dataManagerProvider.get();
    }

    /** The discovery details, search and list screens, the birthday screen and the cell-details activity have no injected fields; their view models come from the factories. */
    @Override
    public void inject() {
    }

    /** AirportSearchActivity: its view model comes from the factory; nothing to inject. */
    @Override
    public void injectAirportSearchActivity(com.velrobex.yunocalendar.revamp.ui.airportsearch.AirportSearchActivity activity) {
    }

    @Override
    public void injectExhibitionDetailsActivity(com.velrobex.yunocalendar.revamp.ui.exhibition.ExhibitionDetailsActivity activity) {
        activity.dataManager = appComponent.dataManagerProvider.get();
    }

    /** CalendarSettingsActivity: its view model comes from the factory; nothing to inject. */
    @Override
    public void applyCalendarSettings() {
    }

    /** SettingsActivity: its view model comes from the factory; nothing to inject. */
    @Override
    public void applySettingsChanges() {
    }

    /** AlmanacActivity: its view model comes from the factory; nothing to inject. */
    @Override
    public void injectAlmanacActivity() {
    }

    /** AccountActivity: its view model comes from the factory; nothing to inject. */
    @Override
    public void onReady() {
    }

    /** SolarTermsActivity: its view model comes from the factory; nothing to inject. */
    @Override
    public void injectActivity() {
    }

    /** RegistrationActivity: its view model comes from the factory; nothing to inject (the PIN and change-password screens' inject() above likewise). */
    @Override
    public void injectMembers() {
    }

    /** LoginEmailActivity: its view model comes from the factory; nothing to inject. */
    @Override
    public void applyLoginEmailSettings() {
    }
}
