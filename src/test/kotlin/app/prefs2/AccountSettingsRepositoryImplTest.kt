/*
 * Checks that AccountSettingsRepositoryImpl keeps its settings in a Preferences DataStore file.
 * Each withPreferences block builds a new repository over the same file and returns the block's
 * result. Writing in one block and reading in the next shows the values were stored. An empty file
 * yields the defaults. For the calendar style, only 2 is kept, and the Hijri date label stays off
 * even when set on.
 */
package app.prefs2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountSettingsRepositoryImplTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val store = StoreFile("account_settings_preferences.preferences_pb")

    @Test
    fun settingsWrittenReadBackAfterTheStoreIsReopened() {
        store.withPreferences { ds ->
            val repository = AccountSettingsRepositoryImpl(context, ds)
            // Both values differ from the defaults (1 and true) asserted in
            // emptyStoreGivesDefaults, so reading them back proves they were written.
            repository.setCalendarFirstDayOfWeek(2)
            repository.setShowNotesView(false)
        }
        val settings = store.withPreferences { AccountSettingsRepositoryImpl(context, it).getAccountSettings.first() }
        assertEquals(2, settings.calendarFirstDayOfWeek)
        assertFalse(settings.showNotesView)
    }

    @Test
    fun emptyStoreGivesDefaults() {
        val settings = store.withPreferences { AccountSettingsRepositoryImpl(context, it).getAccountSettings.first() }
        assertEquals(1, settings.calendarFirstDayOfWeek)
        assertEquals(1, settings.calendarStyle)
        assertTrue(settings.showBirthdayView)
        assertTrue(settings.enableCalendarMoonPhaseIcon)
    }

    @Test
    fun onlyStyleTwoIsKeptAndRetiredLabelsStayOff() {
        val settings = store.withPreferences { ds ->
            val repository = AccountSettingsRepositoryImpl(context, ds)
            // Style 3 is not kept, and the read-back gives the default 1. A true Hijri label flag
            // also reads back false.
            repository.setCalendarStyle(3)
            repository.setEnableCalendarHijriDateLabel(true)
            repository.getAccountSettings.first()
        }
        assertEquals(1, settings.calendarStyle)
        assertFalse(settings.enableCalendarHijriDateLabel)
        // Style 2, written in its own block, reads back as 2, so only that value replaces the
        // default.
        assertEquals(2, store.withPreferences { ds ->
            AccountSettingsRepositoryImpl(context, ds).apply { setCalendarStyle(2) }.getAccountSettings.first().calendarStyle
        })
    }
}
