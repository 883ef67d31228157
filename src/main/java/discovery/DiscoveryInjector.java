/*
 * Listener that injects the discovery list activity a single time, when its context becomes
 * available. The first call sets the injected flag, casts the generated component to
 * DiscoveryComponent and runs inject. Because the flag is checked and set before injection, later
 * context callbacks leave the activity untouched.
 */
package discovery;

import com.velrobex.yunocalendar.revamp.ui.discoverylist.DiscoveryListActivity;
import com.velrobex.yunocalendar.revamp.ui.discoverylist.Hilt_DiscoveryListActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class DiscoveryInjector implements OnContextAvailableListener {

    public final Hilt_DiscoveryListActivity activity;
    
    public DiscoveryInjector(Hilt_DiscoveryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            DiscoveryComponent component = (DiscoveryComponent) activity.generatedComponent();
            // This cast throws ClassCastException unless the activity is a DiscoveryListActivity.
            DiscoveryListActivity discoveryListActivity = (DiscoveryListActivity) activity;
            component.inject();
        }
    }
}
