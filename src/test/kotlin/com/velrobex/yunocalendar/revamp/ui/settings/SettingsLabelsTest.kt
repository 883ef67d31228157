/*
 * Checks the labels that the settings view model builds from the stored language and theme. The
 * stored values are read when the test object is built. They are written back after the test
 * through the same actions, because the store is shared by every test in the process. The test
 * stores "th" and "dark" and then runs the display action. The labels are asserted only after that
 * action has filled settingsUiState.
 */
package com.velrobex.yunocalendar.revamp.ui.settings

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.settings2.DisplayContentAction
import app.settings2.SetLanguageAction
import app.settings2.SetThemeAction
import com.velrobex.yunocalendar.MyApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsLabelsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val dataManager get() = ((app as MyApplication).generatedComponent() as AppComponent).dataManagerProvider.get()

    private val storedLanguage = dataManager.getLanguageCode()
    private val storedTheme = dataManager.getAppTheme()

    /** The stored language and theme outlive the test: put them back. */
    @After
    fun restoreSettings() = runBlocking {
        SetLanguageAction(SettingsViewModel(dataManager), storedLanguage)()
        SetThemeAction(SettingsViewModel(dataManager), storedTheme)()
    }

    /** The settings rows name the chosen language in that language and the chosen theme. */
    @Test
    fun languageAndThemeRowsNameTheChoices() = runBlocking {
        val settings = SettingsViewModel(dataManager)
        SetLanguageAction(settings, "th")()
        SetThemeAction(settings, "dark")()

        DisplayContentAction(settings)()

        assertEquals("ไทย", settings.settingsUiState.languageText)
        assertEquals("Dark", settings.settingsUiState.themeText)
    }
}
