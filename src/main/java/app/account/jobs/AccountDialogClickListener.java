/*
 * Dialog button handler that forwards any press to the account view model's navigator as
 * onDialogAction. It ignores which button was pressed, and it does nothing when no navigator is
 * attached.
 */
package app.account.jobs;

import android.content.DialogInterface;

import com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel;

public final class AccountDialogClickListener implements DialogInterface.OnClickListener {
    public final AccountViewModel viewModel;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AccountView navigator = (AccountView) this.viewModel.navigator;
        if (navigator != null) {
            navigator.onDialogAction();
        }
    }

    public AccountDialogClickListener(AccountViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
