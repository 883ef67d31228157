package app.changepassword;

import com.velrobex.yunocalendar.revamp.ui.changepassword.ChangePasswordActivity;
import com.velrobex.yunocalendar.revamp.ui.changepassword.Hilt_ChangePasswordActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ChangePasswordActivityInjector implements OnContextAvailableListener {
    public final Hilt_ChangePasswordActivity hilt_ChangePasswordActivity;

    public ChangePasswordActivityInjector(Hilt_ChangePasswordActivity hilt_ChangePasswordActivity) {

        this.hilt_ChangePasswordActivity = hilt_ChangePasswordActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The injected flag makes this inject only once even if it is called again. It is set
        // before injecting, so a nested call made during injection skips.
        if (!hilt_ChangePasswordActivity.injected) {
            hilt_ChangePasswordActivity.injected = true;
            ChangePasswordInjector injector = ((ChangePasswordInjector) hilt_ChangePasswordActivity.generatedComponent());
            ChangePasswordActivity activity = (ChangePasswordActivity) hilt_ChangePasswordActivity;
            injector.inject();
        }
    }
}
