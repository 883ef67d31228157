package app.binding;

import dagger.hilt.android.components.ServiceComponent;

/**
 * The component of a service. No service of the app takes injected fields.
 */
public final class ServiceInjector implements ServiceComponent {
}
