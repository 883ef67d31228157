package com.velrobex.yunocalendar.job

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.datamanager.DataManager
import app.datamanager.DataManagerImpl
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.yunocalendar.revamp.data.remote.model.YunoCalendarThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.note.SetBirthdayApiRequestData
import com.velrobex.yunocalendar.revamp.data.remote.model.note.SetUserAccountNoteApiRequestData
import com.velrobex.yunocalendar.revamp.data.remote.model.note.UserAccountBirthday
import com.velrobex.yunocalendar.revamp.data.remote.model.note.UserAccountNote
import logging.AppLogger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CancellationException

/**
 * For a logged-in user, sends the notes and birthdays waiting in the upload caches to the backend,
 * which merges them with the account's (the newer change wins) and answers with all of them; those
 * are written into the device's notes and birthdays, and both caches are emptied.
 */
class SyncCalendarNotesAndBirthdayWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    lateinit var dataManager: DataManager

    override suspend fun doWork(): Result = sync(dataManager)

    companion object {
        /** The sync itself, which DataManager.waitWithTimeout runs too. */
        suspend fun sync(dataManager: DataManager): Result {
            if (!dataManager.isUserLoggedIn()) return Result.success()
            val now = System.currentTimeMillis()
            val notes = dataManager.getNotesUploadCache().map {
                val reminder = dataManager.getCalendarNotesRoom(calendarOf(it.id))?.reminderEnabled ?: false
                UserAccountNote(isoDate(it.id), it.notes ?: "", reminder, now, it.notes.isNullOrEmpty())
            }
            val birthdays = dataManager.getAllBirthdayCaches().map {
                UserAccountBirthday(it.dateKey, it.content, isoDate(it.dateKey), now, it.content.isEmpty())
            }
            val response = try {
                (dataManager as DataManagerImpl).apiService2.saveNoteAndBirthday(
                    SetUserAccountNoteApiRequestData(0L, 0L, notes),
                    SetBirthdayApiRequestData(birthdays),
                    dataManager.timeZoneId,
                    0L,
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A negative sync time is what the screens read as a failed sync. The backend client
                // reports an unreachable server as AuthorisationException and a refusal as YunoCalendarThrowable.
                AppLogger.error("notes sync failed: ${e.message}")
                dataManager.setLastSyncTime(-1L)
                return if (e is YunoCalendarThrowable) Result.failure() else Result.retry()
            }
            if (response.hasError() || !response.hasData()) return Result.failure().also { dataManager.setLastSyncTime(-1L) }
            val merged = response.data!!
            for (note in merged.notes) {
                val date = calendarOf(note.date.replace("-", ""))
                if (note.deleted) dataManager.deleteCalendarNotesRoom(date)
                else dataManager.saveCalendarNotesRoom(date, note.note, note.flag)
            }
            for (birthday in merged.birthdays) {
                if (birthday.deleted) dataManager.deleteBirthdayRoom(calendarOf(birthday.id))
                else dataManager.insertBirthdays(arrayListOf(Birthday(birthday.id, birthday.name)))
            }
            dataManager.deleteBirthdayCaches()
            dataManager.deleteAllNotes()
            dataManager.setLastSyncTime(merged.syncedAt)
            dataManager.notifyDataChanged()
            return Result.success()
        }

        private fun calendarOf(dateKey: String): Calendar =
            Calendar.getInstance().apply { time = SimpleDateFormat("yyyyMMdd", Locale.US).parse(dateKey)!! }

        private fun isoDate(dateKey: String): String =
            dateKey.substring(0, 4) + "-" + dateKey.substring(4, 6) + "-" + dateKey.substring(6, 8)
    }
}
