/*
 * Handles dialog button presses for three screens, picked by kind: 0 launches the account-deletion
 * job, 1 opens an external web page, and any other value starts a birthday backup from the
 * settings screen. A backup goes either to a folder the user chooses or to a cache folder for
 * sharing. The activity's sharingBackup flag is set to tell the two apart before loading shows and
 * the backup coroutine starts.
 */
package app.account.jobs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel;
import com.velrobex.yunocalendar.revamp.ui.discoverylist.DiscoveryListActivity;
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity;
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsViewModel;

import androidx.lifecycle.ViewModelKt;
import app.settings2.BackupBirthdaysCoroutineKt;
import folderpicker.FolderChooser;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MultiActionClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public final Object target;

    public MultiActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                AccountViewModel viewModel = (AccountViewModel) this.target;
                // DeleteAccountRequestJob runs in the view model's scope, and nothing is shown
                // here before it starts.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new DeleteAccountRequestJob(viewModel).invoke(continuation));
                return;
            }
            case 1: {
                Context activity = (DiscoveryListActivity) this.target;
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://discover.listings.example/vendor")));
                return;
            }
            default: {
                SettingsActivity activity = (SettingsActivity) this.target;
                // which picks the backup target: 0 shows the folder chooser, 1 backs up to the
                // cache for sharing, and any other index does nothing.
                if (which != 0) {
                    if (which == 1) {
                        activity.sharingBackup = true;
                        activity.showLoading();
                        // The share path is the app cache directory plus "/Birthdays", so it needs
                        // no folder choice from the user.
                        String folderPath = activity.getContext().getCacheDir().getAbsolutePath() + "/Birthdays";
                        SettingsViewModel viewModel = activity.getSettingsViewModel();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, continuation) -> BackupBirthdaysCoroutineKt.backupBirthdaysCoroutine(viewModel, folderPath, continuation));
                    }
                } else {
                    // The chosen folder gets the backup, which is not shared.
                    FolderChooser.show(activity, folderPath -> {
                        // Runs only once the chooser hands back a folder path. The flag, loading
                        // and backup launch then follow the same order as the share path.
                        activity.sharingBackup = false;
                        activity.showLoading();
                        SettingsViewModel viewModel = activity.getSettingsViewModel();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, continuation) -> BackupBirthdaysCoroutineKt.backupBirthdaysCoroutine(viewModel, folderPath, continuation));
                    });
                }
                return;
            }
        }
    }
}
