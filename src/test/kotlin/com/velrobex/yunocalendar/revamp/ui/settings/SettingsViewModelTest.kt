/*
 * Checks that language and theme chosen through the settings view model are what the data manager
 * reads back. It also checks that stored reminder preferences reach the reminder screen's view
 * model. Language and theme are captured at construction and restored after each test. The
 * reminder test writes the on/off flag and the hour straight into the reminder data store. It then
 * builds the reminder view model and pumps the main looper until the state leaves LoadingState.
 */
package com.velrobex.yunocalendar.revamp.ui.settings

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.prefs2.PrefKeys
import app.prefs2.reminderUserPreferencesDataStore
import app.settings2.SetLanguageAction
import app.settings2.SetThemeAction
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.MyApplication
import com.velrobex.yunocalendar.revamp.ui.remindersettings.ReminderSettingsState
import com.velrobex.yunocalendar.revamp.ui.remindersettings.ReminderSettingsViewModel
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val dataManager get() = ((app as MyApplication).generatedComponent() as AppComponent).dataManagerProvider.get()

    private val storedLanguage = dataManager.getLanguageCode()
    private val storedTheme = dataManager.getAppTheme()

    /** The stored language and theme outlive the test (the data store is process-wide): put them back. */
    @After
    fun restoreSettings() = runBlocking {
        SetLanguageAction(SettingsViewModel(dataManager), storedLanguage)()
        SetThemeAction(SettingsViewModel(dataManager), storedTheme)()
    }

    @Test
    fun chosenLanguageAndThemeAreWhatTheAppReadsBack() = runBlocking {
        val settings = SettingsViewModel(dataManager)

        SetLanguageAction(settings, "th")()
        SetThemeAction(settings, "dark")()

        // The locale is expected to carry only the language code "th", with no country part.
        assertEquals(Locale("th"), dataManager.getLocale())
        assertEquals("th", dataManager.getLanguageCode())
        assertEquals("dark", dataManager.getAppTheme())
    }

    @Test
    fun reminderSettingsPersistAndShowOnTheReminderScreen() {
        runBlocking {
            app.reminderUserPreferencesDataStore.edit {
                it[PrefKeys.reminderOnOffKey(app)] = true
                // The time is stored as an hour of the day in 24-hour form: 20 is expected to come
                // back as "8 PM".
                it[intPreferencesKey(app.getString(R.string.key_pref_reminder_time))] = 20
            }
        }

        // The screen's state is gathered on the main thread.
        val model = ReminderSettingsViewModel(dataManager)
        // Up to 100 rounds of idling plus a 50 ms sleep, about five seconds. After that the state
        // is taken as it stands, and a state still loading fails the equality check.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (model.dataStateFlow.value != ReminderSettingsState.LoadingState) break
            Thread.sleep(50)
        }
        val state = model.dataStateFlow.value

        assertEquals(ReminderSettingsState.Success(true, "8 PM"), state)
    }
}
