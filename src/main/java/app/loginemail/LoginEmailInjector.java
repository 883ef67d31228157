/*
 * Runs the injection step for the login email activity once a context becomes available. The
 * activity's injected flag guards it, so later callbacks do nothing. The activity's generated
 * component, cast to LoginEmailCallback, then applies the login email settings.
 */
package app.loginemail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velrobex.yunocalendar.revamp.ui.loginemail.Hilt_LoginEmailActivity;
import com.velrobex.yunocalendar.revamp.ui.loginemail.LoginEmailActivity;

public final class LoginEmailInjector implements OnContextAvailableListener {

    public final Hilt_LoginEmailActivity activity;

    public LoginEmailInjector(final Hilt_LoginEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!this.activity.injected) {
            // The flag is set before the callback runs, so any later context event finds it true
            // and returns at once.
            activity.injected = true;
            // generatedComponent() must implement LoginEmailCallback, or this cast throws.
            LoginEmailCallback loginEmailCallback = (LoginEmailCallback) activity.generatedComponent();
            // The injected instance must be a LoginEmailActivity
            LoginEmailActivity loginEmailActivity = (LoginEmailActivity) activity;
            loginEmailCallback.applyLoginEmailSettings();
        }

    }
}
