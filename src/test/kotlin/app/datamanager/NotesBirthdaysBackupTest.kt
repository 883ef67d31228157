/*
 * Backs up one calendar note and two birthdays through SettingsViewModel into CSV files, checks
 * the exact file text, empties the store, then restores both files and reads the data back. The
 * CalendarContract provider registered in setUp and the lazily fetched DataManager are shared by
 * every step. The steps must run in order: backup, then delete, then restore. The notes backup and
 * restore finish later on other threads, so the test waits for them with waitUntil, while the
 * birthday steps are suspend calls that runBlocking completes before the next line.
 */
package app.datamanager

import android.os.Looper
import android.provider.CalendarContract
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.settings2.RestoreBirthdaysAction
import app.settings2.SettingsView
import app.settings2.backupBirthdaysCoroutine
import calendarprovider.CalendarContractProvider
import com.velrobex.yunocalendar.MyApplication
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.reflect.Proxy
import java.util.Calendar

/** Settings' backup of notes and birthdays to CSV files, and their restore into an empty store (a fresh install). */
@RunWith(RobolectricTestRunner::class)
class NotesBirthdaysBackupTest {

    /**
     * Lazy, so the Robolectric application and its component exist by the time the instance is
     * first fetched.
     */
    private val dataManager: DataManagerImpl by lazy {
        (ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppComponent).dataManagerProvider.get()
    }

    @Before
    fun setUp() {
        // Registers CalendarContractProvider under CalendarContract.AUTHORITY, so content calls to
        // that authority find a provider during the test.
        Robolectric.setupContentProvider(CalendarContractProvider::class.java, CalendarContract.AUTHORITY)
    }

    @Test
    fun backupWritesCsvFilesThatARestoreOnAnEmptyStoreReadsBack() {
        runBlocking {
            dataManager.addCalendarNote(date(2026, 12, 25), "Christmas dinner, with family", false)
            dataManager.addBirthday(date(1990, 3, 5), "Somchai")
            dataManager.addBirthday(date(1990, 3, 5), "Anong")
        }
        val settings = SettingsViewModel(dataManager)
        // The screen's part is another's; here it only takes the calls.
        settings.view = Proxy.newProxyInstance(SettingsView::class.java.classLoader, arrayOf(SettingsView::class.java)) { _, _, _ -> null } as SettingsView
        val folder = File(dataManager.getAppContext().cacheDir, "Backup").path

        settings.createCalendarNotesRoomBackup(folder)
        runBlocking { settings.backupBirthdaysCoroutine(folder) }
        val birthdaysFile = File(folder, "birthdays_backup.csv")
        val notesFile = File(folder, "calendar_notes_backup.csv")
        waitUntil { notesFile.length() > 0 }
        // Expects CRLF line endings, a header row, the date as yyyyMMdd (12 becomes the month 12,
        // not 11), and the text with its comma kept inside quotes.
        assertEquals("id,notes\r\n20261225,\"Christmas dinner, with family\"\r\n", notesFile.readText())
        assertEquals("id,content\r\n19900305,Somchai§Anong\r\n", birthdaysFile.readText())

        // A fresh install: nothing stored.
        runBlocking {
            dataManager.deleteCalendarNote(date(2026, 12, 25))
            // The result is copied into an ArrayList before deleting, so the delete does not walk
            // the list it removes from.
            dataManager.deleteBirthdays(ArrayList(dataManager.getAllBirthday()))
            // Proves the store is empty, so the restore cannot pass by finding data that was never
            // removed.
            assertTrue(dataManager.getAllCalendarNotesRoom().isEmpty() && dataManager.getAllBirthday().isEmpty())
        }

        settings.restoreCalendarNotesRoomFromBackupFile(notesFile.path)
        runBlocking { RestoreBirthdaysAction(settings, birthdaysFile.path).invoke() }
        waitUntil { runBlocking { dataManager.getAllCalendarNotesRoom() }.isNotEmpty() }
        runBlocking {
            assertEquals("Christmas dinner, with family", dataManager.getCalendarNote(date(2026, 12, 25)).notes)
            // Queried with 2027 while stored under 1990; the assertion expects the birthday lookup
            // to match the day and month in any year.
            assertEquals(listOf("Somchai§Anong"), dataManager.getBirthdays(date(2027, 3, 5)).map { it.content })
        }
    }

    /**
     * Polls for at most 5000 ms. Each round idles the main looper, so work posted to it runs, and
     * sleeps 20 ms so background threads can progress. On timeout it throws an AssertionError.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * clear() zeroes the time fields, so equal dates compare equal. The month is shifted because
     * Calendar months are 0-based: date(2026, 12, 25) sets month 11.
     */
    private fun date(year: Int, month: Int, day: Int): Calendar =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day) }
}
