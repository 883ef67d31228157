/*
 * Runs the push notification workers and checks their effects through
 * FirebaseMessaging.getInstance() and PreferenceUtils. The effects checked are the general topic
 * subscription, a reminder subscription moving from one hour's topic to another, and the fetching
 * and storing of a push token.
 */
package com.velrobex.yunocalendar.job

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import app.prefs.PreferenceUtils
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TopicWorkersTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val dataManager = jobDataManager(context)
    /**
     * The instance whose subscribedTopics each test reads after its worker has run.
     */
    private val messaging = FirebaseMessaging.getInstance()

    @Test
    fun generalTopicIsSubscribed() {
        assertEquals(ListenableWorker.Result.success(), runWorker<SubscribePushNotificationGeneralTopicWorker>(context, dataManager))

        assertTrue("general-android" in messaging.subscribedTopics)
    }

    @Test
    fun reminderTopicMovesFromThePreviousHourAndIsRemembered() {
        // Subscribed first, so the run has an old topic to leave.
        messaging.subscribeToTopic("reminder-android-8")

        // topic names the topic to join and prev_topic the one to leave; both reach the worker as
        // its input data.
        val result = runWorker<SubscribePushNotificationReminderTopicWorker>(
            context, dataManager, workDataOf("topic" to "reminder-android-9", "prev_topic" to "reminder-android-8"),
        )

        assertEquals(ListenableWorker.Result.success(), result)
        assertTrue("reminder-android-9" in messaging.subscribedTopics)
        assertFalse("reminder-android-8" in messaging.subscribedTopics)
        // After the move, the new topic name is stored under this preference key.
        assertEquals("reminder-android-9", PreferenceUtils.getString(context, "LastSubscribedReminderFcmTopicNameData"))
    }

    @Test
    fun pushTokenIsFetchedAndKeptWhenTheMessagingServiceSavedNone() {
        // No token is saved before this run, so a non-empty fcmTokenKey afterwards was written by
        // the worker.
        runWorker<UploadPushNotificationTokenWorker>(context, jobDataManager(context))

        assertFalse(PreferenceUtils.getString(context, "fcmTokenKey").isNullOrEmpty())
    }
}
