/*
 * Gives Hilt a service-component builder whose result does not depend on the service.
 */
package app.di;

import android.app.Service;

import app.binding.ServiceInjector;
import dagger.hilt.android.components.ServiceComponent;

/**
 * Builds the component of one service from the app component.
 */
public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    private final AppComponent appComponent;

    public ServiceComponentBuilder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
        // The service is ignored.
        return this;
    }

    @Override
    public ServiceComponent build() {
        // Every build() answers what the app component's serviceProvider gives.
        return appComponent.serviceProvider.get();
    }
}
