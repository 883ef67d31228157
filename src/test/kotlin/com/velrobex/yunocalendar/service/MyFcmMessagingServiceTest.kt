/*
 * Sends two kinds of data message to the push service and checks what reaches the notification
 * manager. For a reminder push the test sets up a WorkManager whose factory hands the reminder
 * worker the same data manager the test fills with a setting, a cached purchase and a note for
 * today. It then polls until that work succeeds before reading the notifications. A news push must
 * post one notification carrying its title and body.
 */
package com.velrobex.yunocalendar.service

import android.app.NotificationManager
import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.prefs2.PrefKeys
import app.prefs2.reminderUserPreferencesDataStore
import com.google.firebase.messaging.RemoteMessage
import com.velrobex.iap.model.IapCachedResult
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.job.CheckReminderWorker
import com.velrobex.yunocalendar.job.jobDataManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MyFcmMessagingServiceTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val notificationManager = context.getSystemService(NotificationManager::class.java)
    private val service = Robolectric.buildService(MyFcmMessagingService::class.java).create().get()

    /** Hour 24 (past every hour of the day) is no choice of the settings screen; the store outlives the test. */
    @After
    fun forgetTheReminderHour() = runBlocking<Unit> {
        context.reminderUserPreferencesDataStore.edit { it.remove(intPreferencesKey(context.getString(R.string.key_pref_reminder_time))) }
    }

    @Test
    fun reminderPushRunsTheReminderCheckBeforeTheReminderHour() = runBlocking {
        val dataManager = jobDataManager(context)
        val factory = object : WorkerFactory() {
            // Every worker this test WorkManager creates is a reminder worker given this same data
            // manager, so it reads the note and settings written below rather than its own.
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker =
                CheckReminderWorker(appContext, workerParameters).also { it.dataManager = dataManager }
        }
        // Must run before the push so the work the service enqueues lands in this test
        // WorkManager; the synchronous executor runs work on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setWorkerFactory(factory).setExecutor(SynchronousExecutor()).build(),
        )
        context.reminderUserPreferencesDataStore.edit {
            it[PrefKeys.reminderOnOffKey(context)] = true
            // Hour 24 puts the reminder hour after any time the test can run at, so the check
            // always happens before the reminder hour.
            it[intPreferencesKey(context.getString(R.string.key_pref_reminder_time))] = 24
        }
        dataManager.iapCachedResultRepository.setIapCachedResult(IapCachedResult(hasActivePurchase = true))
        dataManager.addCalendarNote(Calendar.getInstance(), "Pick up visa", true)

        service.onMessageReceived(RemoteMessage.Builder("reminder-android-9").addData("reminder", "true").build())

        val workManager = WorkManager.getInstance(context)
        // Polls every 50 ms for at most 10,000 ms. single() throws if the tag matches no work or
        // more than one, so exactly one check must be enqueued.
        val deadline = System.currentTimeMillis() + 10_000
        while (workManager.getWorkInfosByTag(CheckReminderWorker::class.java.name).get().single().state != WorkInfo.State.SUCCEEDED &&
            System.currentTimeMillis() < deadline
        ) {
            Thread.sleep(50)
        }
        // "android.text" is the extra holding a notification's content text; the list is passed as
        // the failure message so a miss shows what was posted.
        val texts = shadowOf(notificationManager).allNotifications.map { it.extras.getCharSequence("android.text").toString() }
        assertTrue(texts.toString(), "Pick up visa" in texts)
    }

    @Test
    fun newsPushIsShownWithItsTitleAndBody() {
        service.onMessageReceived(
            RemoteMessage.Builder("general-android").addData("title", "Calendar 2027").addData("body", "Next year's holidays are in").build()
        )

        val notification = shadowOf(notificationManager).allNotifications.single()
        assertEquals("Calendar 2027", notification.extras.getCharSequence("android.title").toString())
        assertEquals("Next year's holidays are in", notification.extras.getCharSequence("android.text").toString())
    }
}
