package com.velrobex.yunocalendar.revamp.ui.homesettings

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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeSettingsActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val dataManager get() = ((app as MyApplication).generatedComponent() as AppComponent).dataManagerProvider.get()

    @get:Rule
    val rule = createAndroidComposeRule<HomeSettingsActivity>()

    private val defaultLocale = Locale.getDefault()

    /** The data store and the default locale (the screen's base sets the app's) outlive the test: restore them for the next one. */
    @After
    fun clearStore() = runBlocking<Unit> {
        app.accountSettingsPreferencesDataStore.edit { it.clear() }
        Locale.setDefault(defaultLocale)
    }

    /** A home card switched off here is off in the settings home reads; the others stay on. */
    @Test
    fun switchedOffCardIsOffForHome() {
        rule.onNodeWithText(app.getString(R.string.upcoming_notes_label)).performClick()
        rule.waitUntil(30_000) { !runBlocking { dataManager.getAccountSettings() }.showNotesView }

        val settings = runBlocking { dataManager.getAccountSettings() }
        assertFalse(settings.showNotesView)
        assertTrue(settings.showBirthdayView)
    }
}
