package app.datamanager

import android.provider.CalendarContract
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import calendarprovider.CalendarContractProvider
import com.velrobex.yunocalendar.MyApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class NotesBirthdaysBackupTest {

    private val dataManager: DataManagerImpl by lazy {
        (ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppComponent).dataManagerProvider.get()
    }

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(CalendarContractProvider::class.java, CalendarContract.AUTHORITY)
    }

    @Test
    fun backupWritesCsvFilesThatARestoreOnAnEmptyStoreReadsBack() = runBlocking {
        dataManager.addCalendarNote(date(2026, 12, 25), "Christmas dinner, with family", false)
        dataManager.addBirthday(date(1990, 3, 5), "Somchai")
        dataManager.addBirthday(date(1990, 3, 5), "Anong")
        val folder = File(dataManager.getAppContext().cacheDir, "CalendarNotes")

        val notesFile = File(dataManager.backupCalendarNotes(folder.path))
        val birthdaysFile = File(dataManager.backupBirthdaysToCsv(folder.path))
        assertEquals("id,notes\r\n20261225,\"Christmas dinner, with family\"\r\n", notesFile.readText())
        assertEquals("id,content\r\n19900305,Somchai§Anong\r\n", birthdaysFile.readText())

        // A fresh install: nothing stored.
        dataManager.deleteCalendarNote(date(2026, 12, 25))
        dataManager.deleteBirthdays(ArrayList(dataManager.getAllBirthday()))
        assertTrue(dataManager.getAllCalendarNotesRoom().isEmpty() && dataManager.getAllBirthday().isEmpty())

        dataManager.dismissNotice(notesFile.path) // what Settings calls to restore the notes backup
        dataManager.restoreBirthdaysFromCsv(birthdaysFile.path)
        assertEquals("Christmas dinner, with family", dataManager.getCalendarNote(date(2026, 12, 25)).notes)
        assertEquals(listOf("Somchai§Anong"), dataManager.getBirthdays(date(2027, 3, 5)).map { it.content })
    }

    private fun date(year: Int, month: Int, day: Int): Calendar =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day) }
}
