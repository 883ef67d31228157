package com.velrobex.yunocalendar.job

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.datamanager.DataManager

/**
 * Sets the app up after it starts: subscribes to the general push topic and, for a logged-in
 * user, brings the profile, the account settings, the notes and birthdays, the push token and the
 * order id in step with the backend, each as its own work when a network is connected.
 */
class AppSetupWorker(context: Context, parameters: WorkerParameters) : CoroutineWorker(context, parameters) {

    lateinit var dataManager: DataManager

    override suspend fun doWork(): Result {
        SubscribePushNotificationGeneralTopicWorker.subscribe(applicationContext)
        if (dataManager.isUserLoggedIn()) {
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val requests = listOf(
                CheckAndDownloadUserProfileWorker::class.java,
                CheckAndUploadAccountSettingsWorker::class.java,
                SyncCalendarNotesAndBirthdayWorker::class.java,
                UploadUserOrderIdWorker::class.java,
            ).map { OneTimeWorkRequest.Builder(it).setConstraints(constraints).build() }
            WorkManager.getInstance(applicationContext).enqueue(requests)
            UploadPushNotificationTokenWorker.enqueue(applicationContext)
        }
        return Result.success()
    }
}
