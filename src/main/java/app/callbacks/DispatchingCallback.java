/*
 * Handles date picks, folder picks, task completions and a color-space step for the object it
 * wraps, casting target to the type each callback expects. Only then reads kind: kind 2 releases a
 * CountDownLatch, and any other kind processes a RemoteConfig task result. The date callback
 * stores a birthday, the folder callback launches a BackupBirthdaysCoroutine in the view model's
 * scope, and evaluate runs a color space's raw OETF before vq0.f.
 */
package app.callbacks;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.internal.ads.vq0;
import com.google.android.gms.internal.ads.zq0;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.AbtException;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity;
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsViewModel;

import actions.DismissFestDayItemPromptAction;
import app.app.log.BirthdayStore;
import app.util.CommonUtils;
import app.settings2.BackupBirthdaysCoroutine;
import configstore.ConfigCache;
import configstore.ConfigContainer;
import configstore.ConfigStorage;
import coroutines.CoroutineLauncher;
import folderpicker.FolderChooser;
import kotlin.jvm.internal.Intrinsics;
import remoteconfig.RemoteConfig;

import java.util.Calendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;

public final class DispatchingCallback implements AdsViewModel, Continuation, com.wdullaer.materialdatetimepicker.date.b_2.b_3, FolderChooser.Listener {
    public final int kind;
    public final Object target;

    public DispatchingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void e(int year, int month, int day) {
        Context context = (Context) this.target;
        Intrinsics.checkNotNullParameter(context, "$context");
        // Calendar.getInstance starts at the current moment and set changes only the date fields,
        // so the stored date keeps the current time of day. The month is zero-based, as Calendar
        // expects.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        BirthdayStore.saveBirthday(context, calendar.getTime());
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, R.string.birthday_set_success, 0).show();
        zq0.b(context, "Birthday", "Set Birthday");
    }

    @Override
    public final void onFolderSelected(String folderPath) {
        SettingsActivity activity = (SettingsActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // sharingBackup is cleared and loading is shown on the calling thread before the coroutine
        // is launched.
        activity.sharingBackup = false;
        activity.showLoading();
        SettingsViewModel settingsViewModel = activity.getViewModel();
        Intrinsics.checkNotNullExpressionValue(folderPath, "folderPath");
        CoroutineLauncher.launch(CommonUtils.viewModelScope(settingsViewModel), null, 0, new BackupBirthdaysCoroutine(settingsViewModel, folderPath, null), 3);
    }

    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 2: {
                CountDownLatch latch = (CountDownLatch) this.target;
                ExecutorService executorService = DismissFestDayItemPromptAction.executor;
                // The continuation only releases whichever thread waits on the latch, so returning
                // null is enough.
                latch.countDown();
                return null;
            }
            default: {
                RemoteConfig remoteConfig = (RemoteConfig) this.target;
                remoteConfig.getClass();
                boolean successful = task.isSuccessful();
                // A failed task changes nothing, and the caller just receives false.
                if (successful) {
                    ConfigCache configCache = remoteConfig.configCache;
                    // The current task and the stored file are each cleared under their own
                    // object's lock, the cache first. Both steps run even when the task result is
                    // null.
                    synchronized (configCache) {
                        configCache.currentTask = Tasks.forResult(null);
                    }
                    ConfigStorage storage = configCache.storage;
                    synchronized (storage) {
                        storage.context.deleteFile(storage.fileName);
                    }
                    // Experiments are replaced only when there is a container and an abTesting
                    // instance. A JSONException or AbtException leaves them as they are, and the
                    // method still returns true.
                    if (task.getResult() != null) {
                        JSONArray experiments = ((ConfigContainer) task.getResult()).experiments;
                        if (remoteConfig.abTesting != null) {
                            try {
                                remoteConfig.abTesting.replaceAllExperiments(RemoteConfig.toExperimentList(experiments));
                            } catch (JSONException | AbtException ignored) {
                                // Experiments stay as they are when they cannot be read or applied.
                            }
                        }
                    }
                }
                return successful;
            }
        }
    }

    @Override
    public final double evaluate(double value) {
        RgbColorSpace colorSpace = (RgbColorSpace) this.target;
        Intrinsics.checkNotNullParameter(colorSpace, "this$0");
        // The order matters: the raw OETF runs first and its output goes to vq0.f with the space's
        // min and max. SettingsCallback.evaluate uses the reverse order.
        return vq0.f(colorSpace.rawOetf.evaluate(value), colorSpace.min, colorSpace.max);
    }
}
