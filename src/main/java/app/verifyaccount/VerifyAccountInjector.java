/*
 * Injects the verify-account activity once, when the activity reports its context is available.
 * The activity's injected flag blocks repeat calls, and its generated component is cast to the
 * entry point whose inject() runs.
 */
package app.verifyaccount;

import com.velrobex.yunocalendar.revamp.ui.verifyaccount.Hilt_VerifyAccountActivity;
import com.velrobex.yunocalendar.revamp.ui.verifyaccount.VerifyAccountActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class VerifyAccountInjector implements OnContextAvailableListener {

    public final Hilt_VerifyAccountActivity activity;

    public VerifyAccountInjector(Hilt_VerifyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_VerifyAccountActivity activity = this.activity;
        if (!activity.injected) {
            // Setting the flag before injecting makes any later callback return without touching
            // the component.
            activity.injected = true;
            VerifyAccountEntryPoint entryPoint = (VerifyAccountEntryPoint) activity.generatedComponent();
            // Throws ClassCastException if the activity isn't a VerifyAccountActivity.
            VerifyAccountActivity verifyAccountActivity = (VerifyAccountActivity) activity;
            entryPoint.inject();
        }
    }
}
