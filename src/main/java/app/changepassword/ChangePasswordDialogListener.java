/*
 * Dialog click handler that asks the view model's current view to finish, whichever button was
 * pressed.
 */
package app.changepassword;

import android.content.DialogInterface;

import com.velrobex.yunocalendar.revamp.ui.changepassword.ChangePasswordViewModel;

import ui.base.BaseView2;

public final class ChangePasswordDialogListener implements DialogInterface.OnClickListener {
    public final ChangePasswordViewModel viewModel;

    public ChangePasswordDialogListener(ChangePasswordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChangePasswordViewModel model = viewModel;
        // The view is read at click time, so it reflects whatever is attached when the dialog is
        // answered.
        BaseView2 view = (ChangePasswordView) model.getView();
        // With no attached view, the click does nothing.
        if (view != null) {
            view.finishSafely();
        }
    }
}
