/*
 * Checks three gates first: reminders must be on, the reminder hour must be reached unless a push
 * asked for the run, and today must not be done yet. It then gathers lines per day from notes,
 * birthdays, holidays and lunar dates into one date-sorted map. It posts one notification per day
 * and only after that stores today's key.
 */
package com.velrobex.yunocalendar.job

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.datamanager.DataManager
import app.prefs.PreferenceUtils
import com.velrobex.calendardatamodel.model.CalvoRio
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.activity.ReminderIntermediateActivity
import logging.AppLogger
import notificationchannel.NotificationChannelHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Once a day, from the reminder hour on (or at once when a push message asked for the check), posts
 * one notification per day that has a reminded note, birthday, holiday or Chinese lunar 1st or
 * 15th, for each "days before" the reminder settings name. Tapping it opens ReminderIntermediateActivity on that day.
 */
class CheckReminderWorker(context: Context, parameters: WorkerParameters) : CoroutineWorker(context, parameters) {

    lateinit var dataManager: DataManager

    override suspend fun doWork(): Result {
        val settings = dataManager.loadUserSettings()
        if (!settings.reminderEnabled) return Result.success()
        val now = Calendar.getInstance()
        val todayKey = dateKey(now)
        // When input "source" is "fcm", the hour check is skipped. Otherwise, with reminderHour 9,
        // a run at 8:40 returns success without posting anything, and a run at 9:05 goes on.
        if (inputData.getString("source") != "fcm" && now.get(Calendar.HOUR_OF_DAY) < settings.reminderHour) {
            return Result.success()
        }
        // The key is stored only after every notification is posted, so a run that throws earlier
        // leaves the day open for another run.
        if (PreferenceUtils.getString(applicationContext, LAST_CHECKED_KEY) == todayKey) return Result.success()

        // Keys are yyyyMMdd strings, so the sorted map orders days by date, and each day gets one
        // list holding lines from every source.
        val reminders = sortedMapOf<String, MutableList<String>>()
        if (settings.reminderForNotesEnabled) {
            for (date in datesAhead(now, settings.reminderForNotesDays)) {
                val note = dataManager.getCalendarNote(date)
                if (note.isReminderEnabled && note.isReminderFunctionSupported && note.notes.isNotBlank()) {
                    reminders.getOrPut(dateKey(date)) { mutableListOf() }.add(note.notes)
                }
            }
        }
        if (settings.reminderForBirthdaysEnabled) {
            for (date in datesAhead(now, settings.reminderForBirthdaysDays)) {
                // Birthday content can hold several names joined by "§", and each non-blank name
                // becomes its own line.
                dataManager.getBirthdays(date).flatMap { it.content.split("§") }.filter { it.isNotBlank() }.forEach {
                    reminders.getOrPut(dateKey(date)) { mutableListOf() }
                        .add(applicationContext.getString(R.string.reminder_notification_birthday, it))
                }
            }
        }
        if (settings.reminderForHolidaysEnabled) {
            for (date in datesAhead(now, settings.reminderForHolidaysDays)) {
                // A day whose cell cannot be read, or whose festival list is null, is skipped
                // instead of failing the run.
                val festDays = runCatching { dataManager.getCalCell(date).festDays }.getOrNull() ?: continue
                festDays.filter { it.isVisible && (it.isPublicHoliday || it.isNationalHoliday) }
                    .filter { inRegions(it, settings.reminderForRegionsOfInterest) }
                    .forEach { reminders.getOrPut(dateKey(date)) { mutableListOf() }.add(title(it)) }
            }
        }
        if (settings.reminderForChineseFirstNFifteen) {
            // Lunar dates use the holiday days setting.
            for (date in datesAhead(now, settings.reminderForHolidaysDays)) {
                val lunarDate = runCatching { dataManager.getCalCell(date).chineseLunarDate }.getOrNull() ?: continue
                if (lunarDate.intLunarDayOfMonth == 1 || lunarDate.intLunarDayOfMonth == 15) {
                    reminders.getOrPut(dateKey(date)) { mutableListOf() }.add(lunarDate.displayText)
                }
            }
        }

        reminders.forEach { (key, lines) -> notify(key, lines) }
        PreferenceUtils.putString2(applicationContext, LAST_CHECKED_KEY, todayKey)
        AppLogger.log("CheckReminderWorker: ${reminders.size} reminder notifications")
        return Result.success()
    }

    /**
     * Drops non-numeric and duplicate entries, then adds each offset to a clone of today, keeping
     * its time of day. For example, {"3","0","3","x"} gives today and today+3.
     */
    private fun datesAhead(today: Calendar, days: Set<String>): List<Calendar> =
        days.mapNotNull { it.toIntOrNull() }.distinct().sorted().map {
            (today.clone() as Calendar).apply { add(Calendar.DATE, it) }
        }

    /**
     * Empty regions, "ALL", or a festival with no region keys always match. Otherwise keys such as
     * "A, B" are split on commas, trimmed and looked up in the set.
     */
    private fun inRegions(festDay: CalvoRio, regions: Set<String>): Boolean {
        val keys = festDay.regionKeys
        if (regions.isEmpty() || "ALL" in regions || keys.isNullOrBlank()) return true
        return keys.split(",").any { it.trim() in regions }
    }

    private fun title(festDay: CalvoRio): String {
        val language = dataManager.getLanguageCode()
        val labels = festDay.festLabels
        // Prefers the label whose locale matches the app language (ignoring case), then the first
        // label, then an empty title.
        return (labels.firstOrNull { it.localeName.equals(language, ignoreCase = true) } ?: labels.firstOrNull())?.title ?: ""
    }

    private suspend fun notify(key: String, lines: List<String>) {
        val context = applicationContext
        // On API 26 and up a notification shows only on an existing channel, so the channels are
        // created before it is built.
        if (Build.VERSION.SDK_INT >= 26) NotificationChannelHelper(context).createNotificationChannels()
        val date = Calendar.getInstance().apply { time = SimpleDateFormat("yyyyMMdd", Locale.US).parse(key)!! }
        val intent = Intent(context, ReminderIntermediateActivity::class.java)
            .putExtra("dateKey", key)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The yyyyMMdd key as an Int is the request code here and the notification id below. Each
        // day therefore has its own PendingIntent, and a repost for the same day replaces the
        // earlier notification.
        val pendingIntent = PendingIntent.getActivity(
            context, key.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val text = lines.joinToString("\n")
        val notification = NotificationCompat.Builder(context, context.getString(R.string.notification_channel_reminder_id))
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(dataManager.getDateLabel(date))
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        context.getSystemService(NotificationManager::class.java).notify(key.toInt(), notification)
    }

    /**
     * Locale.US keeps the digits ASCII, so keys match the stored key and parse back in notify.
     */
    private fun dateKey(date: Calendar): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(date.time)

    companion object {
        /** The last day (yyyyMMdd) whose reminders were posted, so each day is reminded once. */
        const val LAST_CHECKED_KEY = "LastCheckedReminderDateKey"
    }
}
