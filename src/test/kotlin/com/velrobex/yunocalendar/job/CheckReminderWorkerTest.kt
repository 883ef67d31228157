/*
 * Runs CheckReminderWorker with reminder settings written straight into the reminder DataStore and
 * checks the notifications Robolectric records. remindersOn resets the store, turns reminders on
 * and sets the reminder hour. Hour 0 lets a run post at any time, while 24 leaves every plain run
 * before the hour, so only a run marked as from FCM posts. Note reminders are shown to need a
 * cached active purchase; the birthday, holiday and lunar tests post without setting one. Day
 * offsets in remindDaysKey choose how far ahead a holiday or lunar day is reminded.
 */
package com.velrobex.yunocalendar.job

import android.app.NotificationManager
import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import app.prefs2.PrefKeys
import app.prefs2.reminderUserPreferencesDataStore
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.iap.model.IapCachedResult
import com.velrobex.thailandcalendar.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CheckReminderWorkerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val dataManager = jobDataManager(context)
    private val today = Calendar.getInstance()
    /**
     * The yyyyMMdd key used by notes and notification intents; Locale.US keeps the digits ASCII.
     */
    private val todayKey = SimpleDateFormat("yyyyMMdd", Locale.US).format(today.time)
    private val notificationManager = context.getSystemService(NotificationManager::class.java)

    private fun remindersOn(hour: Int) = runBlocking {
        context.reminderUserPreferencesDataStore.edit {
            // Clearing first leaves only the on switch and the hour, so every other reminder key
            // falls back to its default unless a test writes it.
            it.clear()
            it[PrefKeys.reminderOnOffKey(context)] = true
            it[intPreferencesKey(context.getString(R.string.key_pref_reminder_time))] = hour
        }
    }

    /** The texts of the notification posted for today, which opens the reminder screen on today. */
    private fun todaysNotificationText(): String? {
        // Keeps the one notification whose tap intent carries today's dateKey; none, or more than
        // one, gives null.
        val notification = shadowOf(notificationManager).allNotifications.singleOrNull {
            shadowOf(it.contentIntent).savedIntent.getStringExtra("dateKey") == todayKey
        } ?: return null
        val intent = shadowOf(notification.contentIntent).savedIntent
        // The tap must open ReminderIntermediateActivity, which forwards the dateKey to the home
        // screen.
        assertEquals("com.velrobex.yunocalendar.activity.ReminderIntermediateActivity", intent.component?.className)
        // android.text is the notification's body text extra.
        return notification.extras.getCharSequence("android.text")?.toString()
    }

    @Test
    fun noteWithItsReminderOnForTodayGivesANotificationThatOpensToday() = runBlocking {
        remindersOn(0)
        // Note reminders are gated on this cached purchase; noteReminderNeedsAnActivePurchase
        // shows the same note giving nothing without it.
        dataManager.iapCachedResultRepository.setIapCachedResult(IapCachedResult(hasActivePurchase = true))
        dataManager.addCalendarNote(today, "Dentist at 10", true)

        assertEquals(ListenableWorker.Result.success(), runWorker<CheckReminderWorker>(context, dataManager))

        assertEquals("Dentist at 10", todaysNotificationText())
    }

    @Test
    fun birthdayOfAnEarlierYearIsRemindedOnItsDayThisYear() = runBlocking {
        remindersOn(0)
        // Same month and day as today in 1990, for example 1990MMdd from today's key, so the
        // birthday falls today.
        val birthKey = "1990" + todayKey.substring(4)
        // Two names in one record, split on §, each become their own "Birthday:" line, joined by a
        // newline.
        dataManager.insertBirthdays(arrayListOf(Birthday(birthKey, "Ann§Ben")))

        runWorker<CheckReminderWorker>(context, dataManager)

        assertEquals("Birthday: Ann\nBirthday: Ben", todaysNotificationText())
    }

    @Test
    fun beforeTheReminderHourOnlyAPushMessageTriggersTheCheckAndADayIsRemindedOnce() = runBlocking {
        // Hour 24 is later than any hour of the day, so a plain run is always before the reminder
        // time.
        remindersOn(24)
        dataManager.iapCachedResultRepository.setIapCachedResult(IapCachedResult(hasActivePurchase = true))
        dataManager.addCalendarNote(today, "Pay rent", true)

        runWorker<CheckReminderWorker>(context, dataManager)
        assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())

        // A run whose input has source=fcm checks even before the hour.
        runWorker<CheckReminderWorker>(context, dataManager, workDataOf("source" to "fcm"))
        assertEquals("Pay rent", todaysNotificationText())

        // Cancelling clears what is shown, so an empty list after the next push proves the day was
        // remembered as reminded, not that the old notification still shows.
        notificationManager.cancelAll()
        runWorker<CheckReminderWorker>(context, dataManager, workDataOf("source" to "fcm"))
        assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())
    }

    @Test
    fun publicHolidayIsRemindedTheChosenNumberOfDaysBefore() = runBlocking {
        remindersOn(0)
        // Only the date fields change; the time of day is still now, which the day-of-year
        // difference ignores.
        val newYearsEve = Calendar.getInstance().apply { set(today.get(Calendar.YEAR), Calendar.DECEMBER, 31) }
        // Days from today to 31 December: on 1 December of a non-leap year, 365 - 335 = 30.
        val daysBefore = newYearsEve.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR)
        // The offsets are stored as a set of strings; this single offset is the one chosen.
        context.reminderUserPreferencesDataStore.edit { it[PrefKeys.remindDaysKey(context)] = setOf(daysBefore.toString()) }

        runWorker<CheckReminderWorker>(context, dataManager)

        val notification = shadowOf(notificationManager).allNotifications.single()
        val dateKey = shadowOf(notification.contentIntent).savedIntent.getStringExtra("dateKey")
        assertEquals("${today.get(Calendar.YEAR)}1231", dateKey)
        assertEquals("New Year's Eve", notification.extras.getCharSequence("android.text")?.toString())
    }

    @Test
    fun chineseLunarFirstAndFifteenthAreRemindedWhenChosen() = runBlocking {
        remindersOn(0)
        // Searches the next 30 days, today included, for a Chinese lunar 1st or 15th; these fall
        // at most about 15 days apart, so first always finds one.
        val daysBefore = (0..29).first {
            val day = dataManager.getCalCell((today.clone() as Calendar).apply { add(Calendar.DATE, it) }).chineseLunarDate
            day.intLunarDayOfMonth == 1 || day.intLunarDayOfMonth == 15
        }
        val date = (today.clone() as Calendar).apply { add(Calendar.DATE, daysBefore) }
        val lunarDate = dataManager.getCalCell(date).chineseLunarDate
        context.reminderUserPreferencesDataStore.edit {
            it[PrefKeys.remindDaysKey(context)] = setOf(daysBefore.toString())
            // Holiday reminders are switched off so a public holiday at the same offset cannot add
            // a second notification and break single().
            it[booleanPreferencesKey(context.getString(R.string.key_pref_reminder_holidays))] = false
            it[booleanPreferencesKey(context.getString(R.string.key_pref_reminder_chinese_first_n_fifteen))] = true
        }

        runWorker<CheckReminderWorker>(context, dataManager)

        val notification = shadowOf(notificationManager).allNotifications.single()
        assertEquals(SimpleDateFormat("yyyyMMdd", Locale.US).format(date.time),
            shadowOf(notification.contentIntent).savedIntent.getStringExtra("dateKey"))
        // The body is the lunar date's own displayText, read through the same data manager the
        // worker is given.
        assertEquals(lunarDate.displayText, notification.extras.getCharSequence("android.text")?.toString())
    }

    @Test
    fun noteReminderNeedsAnActivePurchase() = runBlocking {
        remindersOn(0)
        // Without an active purchase, the same note that posts in the first test leaves nothing
        // for today.
        dataManager.iapCachedResultRepository.setIapCachedResult(IapCachedResult(hasActivePurchase = false))
        dataManager.addCalendarNote(today, "Dentist at 10", true)

        runWorker<CheckReminderWorker>(context, dataManager)

        assertEquals(null, todaysNotificationText())
    }
}
