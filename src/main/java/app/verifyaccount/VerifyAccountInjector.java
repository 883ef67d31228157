package app.verifyaccount;

import com.velrobex.yunocalendar.revamp.ui.verifyaccount.Hilt_VerifyAccountActivity;
import com.velrobex.yunocalendar.revamp.ui.verifyaccount.VerifyAccountActivity;

import contextaware.ActivityInjectionCallback;

/**
 * Runs field injection for the activity when it reports ready.
 */
public final class VerifyAccountInjector implements ActivityInjectionCallback {

    public final Hilt_VerifyAccountActivity activity;

    public VerifyAccountInjector(Hilt_VerifyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady() {
        Hilt_VerifyAccountActivity activity = this.activity;
        // The flag lives on the activity, so repeated onReady calls inject only once.
        if (!activity.injected) {
            activity.injected = true;
            VerifyAccountEntryPoint entryPoint = (VerifyAccountEntryPoint) activity.getComponent();
            VerifyAccountActivity verifyAccountActivity = (VerifyAccountActivity) activity;
            entryPoint.inject();
        }
    }
}
