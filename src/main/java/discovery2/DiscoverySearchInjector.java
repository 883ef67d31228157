/*
 * Runs dependency injection for the discovery search activity once its context becomes available.
 * The activity's injected flag limits this to a single run, even if the listener fires again.
 */
package discovery2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velrobex.yunocalendar.revamp.ui.discoverysearch.DiscoverySearchActivity;
import com.velrobex.yunocalendar.revamp.ui.discoverysearch.Hilt_DiscoverySearchActivity;


public final class DiscoverySearchInjector implements OnContextAvailableListener {
    public final Hilt_DiscoverySearchActivity activity;

    public DiscoverySearchInjector(Hilt_DiscoverySearchActivity hilt_DiscoverySearchActivity) {
        this.activity = hilt_DiscoverySearchActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_DiscoverySearchActivity injectable = this.activity;
        if (!injectable.injected) {
            injectable.injected = true;
            // generatedComponent has to return an object that implements Injectable, or this cast
            // throws ClassCastException.
            Injectable injector = (Injectable) injectable.generatedComponent();
            DiscoverySearchActivity discoverySearchActivity = (DiscoverySearchActivity) injectable;
            injector.inject();
        }
    }
}
