/*
 * Generic click dispatcher whose action selects the behaviour: 0 flips the end-time switch of a
 * duration screen, 1 starts sign-in from a login screen, and any other value does nothing.
 */
package datecalculator.listeners;

import android.view.View;

import auth.BaseAuthAdsLoginCallback;
import auth.data.AuthSessionHelper;
import com.velrobex.yunocalendar.datecalculator.activities.CalculateDurationActivity;
import com.velrobex.yunocalendar.revamp.ui.login.LoginActivity;

import loginflow.LoginNavigator;

/**
 * The runtime type of target must match action: 0 needs CalculateDurationActivity, 1 needs
 * LoginActivity. A mismatch throws ClassCastException on click.
 */
public final class DispatchClickListener implements View.OnClickListener {

    public final Object target;
    public final int action;

    /**
     * Arguments come as (action, target), the reverse of the other listeners here, which take the
     * activity first.
     */
    public DispatchClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                CalculateDurationActivity activity = ((CalculateDurationActivity) target);
                activity.endTimeSwitch.toggle();
                break;
            case 1:
                LoginActivity loginActivity = (LoginActivity) target;
                // The navigator and callback are built on each click and passed, with the
                // activity's sign-in launcher, to AuthSessionHelper.launch.
                LoginNavigator navigator = new LoginNavigator(loginActivity);
                AuthSessionHelper.launch(loginActivity, loginActivity.getSignInLauncher(), new BaseAuthAdsLoginCallback(loginActivity, navigator));
                break;
        }
    }
}
