package com.velrobex.yunocalendar.job

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.datamanager.DataManager
import app.prefs.PreferenceUtils
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import logging.AppLogger

/**
 * Reads this device's push registration token (the one the messaging service saved, else asks
 * Firebase Messaging for it and saves it) for the logged-in user. ApiService has no endpoint that
 * takes the token yet, so it is kept on the device only.
 */
class UploadPushNotificationTokenWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    lateinit var dataManager: DataManager

    override suspend fun doWork(): Result {
        var token = PreferenceUtils.getString(applicationContext, "fcmTokenKey")
        if (token.isNullOrEmpty()) {
            token = Tasks.await(FirebaseMessaging.getInstance().token) ?: return Result.retry()
            PreferenceUtils.putString2(applicationContext, "fcmTokenKey", token)
        }
        if (dataManager.isUserLoggedIn()) AppLogger.log("push token of the logged-in user: $token")
        return Result.success()
    }

    companion object {
        fun enqueue(context: Context) {
            val request = OneTimeWorkRequestBuilder<UploadPushNotificationTokenWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork(
                "UploadPushNotificationTokenWorker", ExistingWorkPolicy.REPLACE, request
            )
        }
    }
}
