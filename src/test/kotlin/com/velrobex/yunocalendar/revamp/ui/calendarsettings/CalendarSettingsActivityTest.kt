/*
 * Drives the Compose calendar-settings screen through the Compose test rule. It checks that the
 * chosen first day of the week and the moon-phase switch end up in the account settings the data
 * manager returns. The test waits until the screen's first-day row is composed, clicks through it,
 * then polls the data manager until both values have changed.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarsettings

import android.app.Application
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.prefs2.accountSettingsPreferencesDataStore
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.MyApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalendarSettingsActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Read anew on each access from the application's component.
     */
    private val dataManager get() = ((app as MyApplication).generatedComponent() as AppComponent).dataManagerProvider.get()

    @get:Rule
    val rule = createAndroidComposeRule<CalendarSettingsActivity>()

    /**
     * Captured when the test instance is created, before the screen changes it, so this is the
     * locale to restore.
     */
    private val defaultLocale = Locale.getDefault()

    /** The data store and the default locale (the screen's base sets the app's) outlive the test: restore them for the next one. */
    @After
    fun clearStore() = runBlocking<Unit> {
        app.accountSettingsPreferencesDataStore.edit { it.clear() }
        Locale.setDefault(defaultLocale)
    }

    /** Monday chosen as the first day of the week and the moon phase switched off reach the calendar's settings. */
    @Test
    fun chosenLookReachesTheCalendar() {
        // The rows may not be composed yet when the test starts; waiting up to 30 s for the
        // first-day label avoids clicking a node that does not exist.
        rule.waitUntil(30_000) {
            rule.onAllNodes(androidx.compose.ui.test.hasText(app.getString(R.string.pref_calendar_first_day_of_week)))
                .fetchSemanticsNodes().isNotEmpty()
        }
        rule.onNodeWithText(app.getString(R.string.pref_calendar_first_day_of_week)).performClick()
        // Picks the entry labelled Monday in the choice the previous click opens; the test relies
        // on the English label.
        rule.onNodeWithText("Monday").performClick()
        // Clicking flips the switch away from its resource default, whatever that default is,
        // which is why the check below compares against the negated default.
        rule.onNodeWithText(app.getString(R.string.pref_calendar_show_moon_phase)).performClick()
        // The choices are saved asynchronously, so the data manager is polled until both have
        // landed; 2 is the stored value expected for Monday.
        rule.waitUntil(30_000) {
            runBlocking { dataManager.getAccountSettings() }.let {
                it.calendarFirstDayOfWeek == 2 &&
                    it.enableCalendarMoonPhaseIcon != app.resources.getBoolean(R.bool.pref_calendar_show_moon_phase_default)
            }
        }

        val settings = runBlocking { dataManager.getAccountSettings() }
        assertEquals(2, settings.calendarFirstDayOfWeek)
        assertEquals(!app.resources.getBoolean(R.bool.pref_calendar_show_moon_phase_default), settings.enableCalendarMoonPhaseIcon)
    }
}
