/*
 * Runs member injection for the registration activity once its context becomes available, using
 * the activity's generated component. A flag on the activity makes sure that injection happens at
 * most once.
 */
package app.registration;

import com.velrobex.yunocalendar.revamp.ui.registration.Hilt_RegistrationActivity;
import com.velrobex.yunocalendar.revamp.ui.registration.RegistrationActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class RegistrationActivityInjector implements OnContextAvailableListener {

    public final Hilt_RegistrationActivity activity;

    public RegistrationActivityInjector(final Hilt_RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The injected flag is set before injecting, so a repeated callback skips the work.
        if (!activity.injected) {
            activity.injected = true;
            // The activity's generated component is expected to implement RegistrationInjector.
            RegistrationInjector injector = (RegistrationInjector) activity.generatedComponent();
            RegistrationActivity registrationActivity = (RegistrationActivity) activity;
            injector.injectMembers();
        }
    }
}
