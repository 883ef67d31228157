/*
 * Runs the account activity's one-time setup once a context exists. The first onContextAvailable
 * call sets the activity's injected flag and then calls onReady on its generated component, cast
 * to ActionCallback. Later calls change nothing.
 */
package app.account.jobs;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velrobex.yunocalendar.revamp.ui.account.Hilt_AccountActivity;

public final class AccountActivityInjector implements OnContextAvailableListener {
    public final Hilt_AccountActivity activity;

    public AccountActivityInjector(Hilt_AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_AccountActivity activity = this.activity;
        // Inject only once
        if (!activity.injected) {
            activity.injected = true;
            ((ActionCallback) activity.generatedComponent()).onReady();
        }
    }
}
