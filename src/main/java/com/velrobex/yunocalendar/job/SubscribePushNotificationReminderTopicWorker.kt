package com.velrobex.yunocalendar.job

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.datamanager.DataManager
import app.prefs.PreferenceUtils
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import logging.AppLogger

/**
 * Moves this device from the reminder topic of the old hour (input "prev_topic", empty when there
 * was none) to that of the new hour (input "topic"), and stores the new one as the last subscribed.
 */
class SubscribePushNotificationReminderTopicWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    lateinit var dataManager: DataManager

    override suspend fun doWork(): Result {
        val topic = inputData.getString("topic")
        if (topic.isNullOrEmpty()) return Result.failure()
        val previousTopic = inputData.getString("prev_topic")
        val messaging = FirebaseMessaging.getInstance()
        return try {
            if (!previousTopic.isNullOrEmpty() && !previousTopic.equals(topic, ignoreCase = true)) {
                Tasks.await(messaging.unsubscribeFromTopic(previousTopic))
            }
            Tasks.await(messaging.subscribeToTopic(topic))
            PreferenceUtils.putString2(applicationContext, "LastSubscribedReminderFcmTopicNameData", topic)
            AppLogger.log("reminder topic now $topic")
            Result.success()
        } catch (e: Exception) {
            AppLogger.error("reminder topic $topic failed: ${e.message}")
            Result.retry()
        }
    }
}
