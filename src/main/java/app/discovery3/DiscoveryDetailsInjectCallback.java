/*
 * When the activity's context becomes available, injects the activity through its generated
 * component cast to DiscoveryDetailsInjector, guarded by the activity's injected flag so later
 * callbacks skip it.
 */
package app.discovery3;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velrobex.yunocalendar.revamp.ui.discoverydetails.Hilt_DiscoveryDetailsActivity;

public final class DiscoveryDetailsInjectCallback implements OnContextAvailableListener {

    public final Hilt_DiscoveryDetailsActivity activity;

    public DiscoveryDetailsInjectCallback(Hilt_DiscoveryDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_DiscoveryDetailsActivity activity = this.activity;
        // inject only once
        if (!activity.injected) {
            // Set before calling inject(), so any later callback finds the flag already true.
            activity.injected = true;
            ((DiscoveryDetailsInjector) activity.generatedComponent()).inject();
        }
    }
}
