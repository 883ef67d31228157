/*
 * Handles a dialog click by asking the login email view model's attached view to show an email
 * error for the address captured at construction.
 */
package app.loginemail;

import android.content.DialogInterface;

import com.velrobex.yunocalendar.revamp.ui.loginemail.LoginEmailViewModel;

import ui.base.BaseViewModel;

public final class LoginEmailResendListener implements DialogInterface.OnClickListener {

    public final LoginEmailViewModel viewModel;
    public final String email;

    public LoginEmailResendListener(final LoginEmailViewModel viewModel, final String email) {
        this.viewModel = viewModel;
        this.email = email;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseViewModel baseViewModel = this.viewModel;
        // Unlike the confirm listeners, this does not turn on loading. With no view attached, the
        // click does nothing.
        LoginEmailView view = (LoginEmailView) baseViewModel.navigator;
        if (view != null) {
            view.showEmailError(email);
        }
    }
}
