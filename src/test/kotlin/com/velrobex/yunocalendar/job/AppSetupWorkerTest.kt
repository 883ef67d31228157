/*
 * Runs AppSetupWorker on a test WorkManager and counts the work it enqueued for each worker class.
 * A device without a session token only gets the general push topic subscription. A device with a
 * token also gets the profile, account settings, notes and birthdays sync, order id and push token
 * workers.
 */
package com.velrobex.yunocalendar.job

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.gson.GsonBuilder
import com.velrobex.yunocalendar.revamp.data.local.prefs.PreferencesHelperImpl
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppSetupWorkerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Installs the test WorkManager that later getInstance calls return, so the work
        // AppSetupWorker enqueues is recorded and can be queried.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
    }

    /**
     * WorkManager tags every request with its worker's class name, so this counts that worker's
     * requests however they were enqueued.
     */
    private fun enqueued(worker: Class<*>): Int =
        WorkManager.getInstance(context).getWorkInfosByTag(worker.name).get().size

    @Test
    fun loggedOutDeviceOnlySubscribesToTheGeneralTopic() {
        runWorker<AppSetupWorker>(context, jobDataManager(context))

        assertEquals(1, enqueued(SubscribePushNotificationGeneralTopicWorker::class.java))
        assertEquals(0, enqueued(CheckAndDownloadUserProfileWorker::class.java))
        assertEquals(0, enqueued(SyncCalendarNotesAndBirthdayWorker::class.java))
    }

    @Test
    fun loggedInDeviceAlsoBringsItsAccountInStep() {
        // Only a stored token marks this device as logged in; no backend is started for either
        // test.
        PreferencesHelperImpl(context, GsonBuilder().create()).setToken("session-1")

        runWorker<AppSetupWorker>(context, jobDataManager(context))

        listOf(
            SubscribePushNotificationGeneralTopicWorker::class.java,
            CheckAndDownloadUserProfileWorker::class.java,
            CheckAndUploadAccountSettingsWorker::class.java,
            SyncCalendarNotesAndBirthdayWorker::class.java,
            UploadUserOrderIdWorker::class.java,
            UploadPushNotificationTokenWorker::class.java,
        ).forEach { assertEquals(it.simpleName, 1, enqueued(it)) }
    }
}
