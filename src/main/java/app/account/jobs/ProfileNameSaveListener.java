package app.account.jobs;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import com.velrobex.yunocalendar.revamp.data.remote.model.UpdateUserProfile;
import com.velrobex.yunocalendar.revamp.ui.account.AccountActivity;
import com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel;

/**
 * Dialog button handler that saves the typed name as the account's profile name when the user
 * confirms.
 */
public final class ProfileNameSaveListener implements DialogInterface.OnClickListener {
    public final EditText editText;
    public final AccountActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Editable text = this.editText.getText();
        AccountViewModel viewModel = this.activity.getAccountViewModel();
        String name = text.toString();
        // Only save when the entered name is non-empty and differs from the current one
        if (!TextUtils.isEmpty(name) && !fz.l_2.l0((String) viewModel.name.b, name)) {
            UpdateUserProfile userProfileObj = new UpdateUserProfile();
            userProfileObj.setName(name);
            // Loading is shown only when a navigator is attached, but the save job is launched
            // either way.
            AccountView navigator = (AccountView) viewModel.navigator;
            if (navigator != null) {
                navigator.showLoading();
            }
            lz.g_2.b(ld.b_2.C(viewModel), null, 0, new SetNameJob(viewModel, userProfileObj, name, this.activity, null), 3);
        }
    }

    public ProfileNameSaveListener(EditText editText, AccountActivity activity) {
        this.editText = editText;
        this.activity = activity;
    }
}
