/*
 * Checks ReminderSettingsPreferencesRepositoryImpl against a real preferences file under
 * Robolectric. Each store.withPreferences block opens its own DataStore on the same file and
 * closes it afterwards, so a value written in one block is read back by a new repository in the
 * next, as after a restart. Some tests write raw keys with ds.edit before they build the
 * repository.
 */
package app.prefs2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReminderSettingsPreferencesRepositoryImplTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Each test gets its own file in a new temporary directory, because JUnit creates a new
     * instance for every test method and StoreFile makes the directory in its constructor.
     */
    private val store = StoreFile("reminder_user_preferences.preferences_pb")

    @Test
    fun emptyStoreGivesDefaultsAndSwitchReadsBackAfterReopen() {
        val defaults = store.withPreferences { ReminderSettingsPreferencesRepositoryImpl(context, it).reminderSettings.first() }
        assertFalse(defaults.reminderEnabled)
        assertEquals(8, defaults.reminderHour)
        assertEquals(setOf("0"), defaults.reminderForNotesDays)

        // The test expects that fetchLastSyncTime, run in its own block, leaves reminderEnabled
        // true for the repository opened next on the same file.
        store.withPreferences { ReminderSettingsPreferencesRepositoryImpl(context, it).fetchLastSyncTime() }
        assertTrue(store.withPreferences { ReminderSettingsPreferencesRepositoryImpl(context, it).reminderSettings.first() }.reminderEnabled)
    }

    @Test
    fun daysForAllKindsThenSmallestKeepsOneDayEach() {
        val settings = store.withPreferences { ds ->
            val repository = ReminderSettingsPreferencesRepositoryImpl(context, ds)
            // After setReminderHour(3), all three day sets below are expected to read back as the
            // single value "3".
            repository.setReminderHour(3)
            repository.reminderSettings.first()
        }
        assertEquals(setOf("3"), settings.reminderForNotesDays)
        assertEquals(setOf("3"), settings.reminderForBirthdaysDays)
        assertEquals(setOf("3"), settings.reminderForHolidaysDays)
    }

    @Test
    fun smallestDaysKeepsTheSmallestStoredDayOfEachKind() {
        val settings = store.withPreferences { ds ->
            ds.edit { it[PrefKeys.notesRemindDaysKey(context)] = setOf("7", "1", "3") }
            val repository = ReminderSettingsPreferencesRepositoryImpl(context, ds)
            // The test expects clearLastSyncTime to cut each kind's set down to its smallest day:
            // of "7", "1" and "3", only "1" remains.
            repository.clearLastSyncTime()
            repository.reminderSettings.first()
        }
        assertEquals(setOf("1"), settings.reminderForNotesDays)
        assertEquals(setOf("0"), settings.reminderForBirthdaysDays)
    }

    /** The notes reminder's summary names each stored day by its label: "4" is four days before. */
    @Test
    fun notesDaysSummaryReadsTheDaysLabels() {
        val summary = store.withPreferences { ds ->
            ds.edit { it[PrefKeys.notesRemindDaysKey(context)] = setOf("4", "1") }
            ReminderSettingsPreferencesRepositoryImpl(context, ds).getInterestedInXDaysReminderForNotesText()
        }
        assertEquals("1 day before, 4 days before", summary)
    }
}
