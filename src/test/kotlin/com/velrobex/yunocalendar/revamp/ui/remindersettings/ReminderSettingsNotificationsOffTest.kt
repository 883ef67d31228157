/*
 * Checks the reminder settings screen while the system reports the app's notifications as
 * disabled. The init block runs while the test object is constructed, which is before the compose
 * rule launches the activity. So the screen sees notifications off from its first frame.
 */
package com.velrobex.yunocalendar.revamp.ui.remindersettings

import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.velrobex.thailandcalendar.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReminderSettingsNotificationsOffTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    init {
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
    }

    @get:Rule
    val rule = createAndroidComposeRule<ReminderSettingsActivity>()

    /** With the app's notifications off the screen asks to turn them on instead of listing settings. */
    @Test
    fun notificationsOffShowTheTurnOnButton() {
        // Every text is read from resources, so the checks hold in whatever locale the tests run.
        rule.onNodeWithText(context.getString(R.string.notification_permission_not_granted)).assertExists()
        rule.onNodeWithText(context.getString(R.string.turn_on_off_notifications)).assertExists()
        rule.onNodeWithText(context.getString(R.string.pref_reminder_on_off)).assertDoesNotExist()
    }
}
