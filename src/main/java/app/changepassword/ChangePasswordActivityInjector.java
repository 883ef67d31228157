package app.changepassword;

import com.velrobex.yunocalendar.revamp.ui.changepassword.ChangePasswordActivity;
import com.velrobex.yunocalendar.revamp.ui.changepassword.Hilt_ChangePasswordActivity;

import d.b_2;

public final class ChangePasswordActivityInjector implements b_2 {
    public final Hilt_ChangePasswordActivity hilt_ChangePasswordActivity;

    public ChangePasswordActivityInjector(Hilt_ChangePasswordActivity hilt_ChangePasswordActivity) {

        this.hilt_ChangePasswordActivity = hilt_ChangePasswordActivity;
    }

    @Override
    public final void a() {
        // The injected flag makes a() inject only once even if it is called again. It is set
        // before injecting, so a nested call made during injection skips.
        if (!hilt_ChangePasswordActivity.injected) {
            hilt_ChangePasswordActivity.injected = true;
            ChangePasswordInjector injector = ((ChangePasswordInjector) hilt_ChangePasswordActivity.M1());
            ChangePasswordActivity activity = (ChangePasswordActivity) hilt_ChangePasswordActivity;
            injector.inject();
        }
    }
}
