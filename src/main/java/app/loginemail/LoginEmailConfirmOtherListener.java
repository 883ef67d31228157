/*
 * Handles a dialog click by putting the login email view model into loading and asking its
 * attached view, if there is one, to show the confirmation for the stored flag.
 */
package app.loginemail;

import android.content.DialogInterface;

import com.velrobex.yunocalendar.revamp.ui.loginemail.LoginEmailViewModel;

import ui.base.BaseViewModel;

public final class LoginEmailConfirmOtherListener implements DialogInterface.OnClickListener {

    public final LoginEmailViewModel viewModel;
    public final boolean enabled;

    public LoginEmailConfirmOtherListener(final LoginEmailViewModel viewModel, final boolean enabled) {
        this.viewModel = viewModel;
        this.enabled = enabled;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseViewModel baseViewModel = this.viewModel;
        // This runs before the view check, so loading is set even with no view attached.
        baseViewModel.setLoading(true);
        // A null navigator skips the call; a navigator that is not a LoginEmailView throws here.
        LoginEmailView view = (LoginEmailView) baseViewModel.navigator;
        if (view != null) {
            view.showConfirmation(enabled);
        }
    }
}
