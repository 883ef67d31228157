/*
 * Holds a folder-pick handler, a task bridge, a color-space EOTF step, a retry forwarder and a
 * predicate adapter behind one target that each method casts to its own type. onFolderSelected
 * chooses between migrating calendar notes to Room and then backing up, or backing up directly.
 * then copies a task's outcome into a TaskCompletionSource.
 */
package app.callbacks;

import com.google.android.gms.internal.ads.vq0;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.velrobex.yunocalendar.revamp.ui.discoverysearch.DiscoverySearchActivity;
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity;
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsViewModel;

import actions.DismissFestDayItemPromptAction;
import app.functions.ThrowingPredicate;
import app.prefs.PreferenceUtils;
import folderpicker.FolderChooser;
import footer.FooterView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import retry.RetryHandler;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class SettingsCallback implements AdsViewModel, Continuation, FooterView.BirthdayActionListener, ThrowingPredicate, FolderChooser.Listener {
    public final Object target;

    public SettingsCallback(Object target) {
        super();
        this.target = target;
    }

    @Override
    public final void onFolderSelected(String folderPath) {
        SettingsActivity activity = (SettingsActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.sharingBackup = false;
        activity.showLoading();
        // A missing preference reads as false, so when no value is stored the migrate-then-backup
        // path is taken.
        if (!PreferenceUtils.getBoolean(activity, "HasMigratedToCalendarNotesRoomData", false)) {
            SettingsViewModel settingsViewModel = activity.getViewModel();
            Intrinsics.checkNotNullExpressionValue(folderPath, "folderPath");
            settingsViewModel.migrateCalendarNotesToRoomThenBackup(folderPath);
        } else {
            SettingsViewModel settingsViewModel2 = activity.getViewModel();
            Intrinsics.checkNotNullExpressionValue(folderPath, "folderPath");
            settingsViewModel2.createCalendarNotesRoomBackup(folderPath);
        }
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        ExecutorService executorService = DismissFestDayItemPromptAction.executor;
        // On success the result is passed through, even when it is null, and on failure the
        // exception is passed. A task that is not successful and has no exception makes
        // requireNonNull throw NullPointerException, and the source stays incomplete.
        if (task.isSuccessful()) {
            taskCompletionSource.setResult(task.getResult());
        } else {
            Exception exception = task.getException();
            Objects.requireNonNull(exception);
            taskCompletionSource.setException(exception);
        }
        return null;
    }

    @Override
    public final double evaluate(double value) {
        RgbColorSpace colorSpace = (RgbColorSpace) this.target;
        Intrinsics.checkNotNullParameter(colorSpace, "this$0");
        // The input goes through vq0.f with min and max before rawEotf, the reverse of
        // DispatchingCallback.evaluate.
        return colorSpace.rawEotf.evaluate(vq0.f(value, colorSpace.min, colorSpace.max));
    }

    @Override
    public final void onRetry() {
        RetryHandler handler = (RetryHandler) this.target;
        Intrinsics.checkNotNullParameter(handler, "this$0");
        // The listener field must be set, or the call throws NullPointerException.
        handler.listener.onRetry();
    }

    @Override
    public final boolean test(Object p) {
        Function1 predicate = (Function1) this.target;
        DiscoverySearchActivity.Companion companion = DiscoverySearchActivity.Companion;
        Intrinsics.checkNotNullParameter(predicate, "$tmp0");
        // Unboxing means that a null result from the function throws NullPointerException rather
        // than counting as false.
        return ((Boolean) predicate.invoke(p)).booleanValue();
    }
}
