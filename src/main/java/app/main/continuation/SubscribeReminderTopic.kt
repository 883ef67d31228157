/*
 * Works out a reminder push topic from the user's reminder hour and the device's time-zone offset.
 * When it differs from the last stored topic, it schedules a WorkManager job that gets the new and
 * previous topic names. The job waits for a network, starts at least a minute later and is unique
 * by name, so a newer request replaces one still pending.
 */
package app.main.continuation

import android.text.TextUtils
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import logging.AppLogger
import app.prefs.PreferenceUtils
import com.velrobex.yunocalendar.job.SubscribePushNotificationReminderTopicWorker
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel
import java.util.Collections
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/*
 * subscribe reminder topic using FCM
 */
suspend fun Main2ViewModel.subscribeReminderTopic() {
    val context = dataManager.context
    val reminderSettingsPreferences = dataManager.loadUserSettings()
    val timeReminderFcm = reminderSettingsPreferences.reminderHour
    val lastSubscribedReminderFcmTopic: String =
        PreferenceUtils.getString(context, "LastSubscribedReminderFcmTopicNameData")


    // Integer division truncates to whole hours: +5:30 gives 5 and -3:30 gives -3. Because the
    // offset is taken for the current instant, daylight saving is included.
    val timeDifferenceHour = TimeZone.getDefault().getOffset(Date().time) / (1000 * 60 * 60)
    // Example: reminder hour 7 in a UTC+2 zone gives 7 + 2 - 8 = 1, topic reminder-android-1. The
    // number is not wrapped into 0..23, so hour 3 at UTC gives reminder-android--5.
    val reminderFcmTopic = "reminder-android-" + (timeReminderFcm + timeDifferenceHour - 8)
    AppLogger.log("reminder notification topic: $reminderFcmTopic")
    // True when no topic is stored yet, or when the stored name differs from the new one ignoring
    // case.
    val shouldSubscribeNewTopic = TextUtils.isEmpty(lastSubscribedReminderFcmTopic) ||
            (!TextUtils.isEmpty(lastSubscribedReminderFcmTopic) && !reminderFcmTopic.equals(
                lastSubscribedReminderFcmTopic, ignoreCase = true
            ))
    if (shouldSubscribeNewTopic) {
        val data: MutableMap<String, Any> = HashMap()
        data["topic"] = reminderFcmTopic
        data["prev_topic"] = lastSubscribedReminderFcmTopic
        // Retries use linear backoff, starting from WorkManager's minimum backoff delay.
        val subscribe =
            OneTimeWorkRequestBuilder<SubscribePushNotificationReminderTopicWorker>()
                .setInputData(Data.Builder().putAll(data).build())
                .setConstraints(Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED).build()
                )
                .setInitialDelay(1, TimeUnit.MINUTES)
                .setBackoffCriteria(BackoffPolicy.LINEAR, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                .build()
        val workManager = WorkManager.getInstance(context)
        // With REPLACE under this fixed name, an earlier job of the same name that has not
        // finished is cancelled before this one is enqueued.
        workManager.beginUniqueWork(
            "SubscribePushNotificationReminderTopicWorker",
            ExistingWorkPolicy.REPLACE, Collections.singletonList(subscribe)
        ).enqueue()
    }
}
