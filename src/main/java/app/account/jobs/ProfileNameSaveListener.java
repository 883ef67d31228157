/*
 * Saves a new profile name entered in a dialog. On a press it reads the field, and only for a
 * non-empty name that differs from the view model's current one does it show loading and launch
 * SetNameJob with an UpdateUserProfile holding just that name.
 */
package app.account.jobs;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.lifecycle.ViewModelKt;

import com.velrobex.yunocalendar.revamp.data.remote.model.UpdateUserProfile;
import com.velrobex.yunocalendar.revamp.ui.account.AccountActivity;
import com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ProfileNameSaveListener implements DialogInterface.OnClickListener {
    public final EditText editText;
    public final AccountActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Editable text = this.editText.getText();
        AccountViewModel viewModel = this.activity.getAccountViewModel();
        // The check is case-sensitive and untrimmed, so a lone space or a change only in letter
        // case still counts as a new name.
        String name = text.toString();
        // Only save when the entered name is non-empty and differs from the current one
        if (!TextUtils.isEmpty(name) && !name.equals(viewModel.getName().get())) {
            UpdateUserProfile userProfileObj = new UpdateUserProfile();
            userProfileObj.setName(name);
            AccountView navigator = (AccountView) viewModel.navigator;
            if (navigator != null) {
                navigator.showLoading();
            }
            // SetNameJob also receives the name and the activity, and it runs in viewModelScope
            // without this handler waiting for it.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new SetNameJob(viewModel, userProfileObj, name, this.activity).invoke(continuation));
        }
    }

    public ProfileNameSaveListener(EditText editText, AccountActivity activity) {
        this.editText = editText;
        this.activity = activity;
    }
}
