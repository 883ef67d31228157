/*
 * Subscribes the device to the topic named by the fcm_general_topic string, waiting on the
 * Firebase task inside the worker. Any exception is logged and the work is retried. subscribe()
 * enqueues it as unique work under the class name with KEEP and a connected-network constraint.
 * While that work is enqueued or running, another call adds nothing.
 */
package com.velrobex.yunocalendar.job

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import app.datamanager.DataManager
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.velrobex.thailandcalendar.R
import logging.AppLogger
import java.util.concurrent.TimeUnit

/** Subscribes this device to the push topic that every user gets. */
class SubscribePushNotificationGeneralTopicWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    lateinit var dataManager: DataManager

    override suspend fun doWork(): Result {
        val topic = applicationContext.getString(R.string.fcm_general_topic)
        return try {
            // Tasks.await blocks until the task completes and rethrows its failure as an
            // ExecutionException, which the catch below handles like any other exception.
            Tasks.await(FirebaseMessaging.getInstance().subscribeToTopic(topic))
            AppLogger.log("subscribed to topic $topic")
            Result.success()
        } catch (e: Exception) {
            AppLogger.error("subscribing to topic $topic failed: ${e.message}")
            Result.retry()
        }
    }

    companion object {
        /** Enqueues the subscription once, when a network is connected. */
        fun subscribe(context: Context) {
            val request = OneTimeWorkRequestBuilder<SubscribePushNotificationGeneralTopicWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setBackoffCriteria(BackoffPolicy.LINEAR, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork(
                "SubscribePushNotificationGeneralTopicWorker", ExistingWorkPolicy.KEEP, request
            )
        }
    }
}
