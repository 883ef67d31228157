package com.velrobex.yunocalendar.revamp.ui.settings

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import ads.AdsDecision
import app.di.AppComponent
import app.settings2.SetLanguageAction
import app.settings2.SetThemeAction
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.MyApplication
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val dataManager get() = ((app as MyApplication).generatedComponent() as AppComponent).dataManagerProvider.get()

    /** The purchase helper that the screen's base needs comes from the start-up initializers. */
    @get:Rule(order = 0)
    val startup = TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velrobex.thailandcalendar.androidx-startup")
                base.evaluate()
            }
        }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<SettingsActivity>()

    private val storedLanguage = dataManager.getLanguageCode()
    private val storedTheme = dataManager.getAppTheme()
    private val defaultLocale = Locale.getDefault()

    /** Language, theme, night mode and the default locale outlive a test: put them back. */
    @After
    fun restoreSettings() = runBlocking {
        SetLanguageAction(SettingsViewModel(dataManager), storedLanguage)()
        SetThemeAction(SettingsViewModel(dataManager), storedTheme)()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        Locale.setDefault(defaultLocale)
    }

    private fun tapRow(textRes: Int) {
        rule.onNodeWithText(app.getString(textRes)).performScrollTo().performClick()
        rule.waitForIdle()
    }

    /** Taps the item of the list dialog that the last tap opened. */
    private fun chooseInDialog(item: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val items = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() }
        dialog.listView.performItemClick(null, items.indexOf(item), 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun nextStarted(action: String? = null): Intent? {
        for (i in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            val intent = shadowOf(app).nextStartedActivity ?: shadowOf(rule.activity).nextStartedActivity
            if (intent != null && (action == null || intent.action == action)) return intent
            Thread.sleep(50)
        }
        return null
    }

    /** Thai chosen: stored as "th", and home restarts to say the language changed. */
    @Test
    fun languageChangeIsStoredAndRestartsHome() {
        tapRow(R.string.language)
        chooseInDialog(app.getString(R.string.thai))

        val home = nextStarted()!!
        assertEquals("CHANGED_LANGUAGE", home.getStringExtra("MAIN_ACTIVITY_MESSAGE"))
        assertEquals("th", dataManager.getLanguageCode())
    }

    /** Dark chosen: stored, applied, and home restarts to say the theme changed. */
    @Test
    fun themeChangeIsStoredAndRestartsHome() {
        // AppCompat recreates every activity it holds in a static set on a night-mode change, also
        // those earlier test classes left open (their recreation throws here): keep this screen's only.
        val active = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>
        active.retainAll { (it as java.lang.ref.WeakReference<*>).get() === rule.activity.delegate }
        tapRow(R.string.app_theme)
        chooseInDialog(app.getString(R.string.theme_dark))

        val home = nextStarted()!!
        assertEquals("com.velrobex.yunocalendar.revamp.ui.main.Main2Activity", home.component!!.className)
        assertEquals("CHANGED_THEME", home.getStringExtra("MAIN_ACTIVITY_MESSAGE"))
        assertEquals("dark", dataManager.getAppTheme())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    /** The store has nothing bought: restore says so and the ads stay. */
    @Test
    fun restorePurchaseFindsNothingBought() {
        // A new user's ads decision, handed to the screen's view model as the ads base's collector
        // should (it writes the field past the setter that fills the ads rows; see the report).
        rule.runOnUiThread { rule.activity.viewModel.setShouldShowAds(AdsDecision.YES) }
        tapRow(R.string.restore_purchase)

        rule.waitUntil(30_000) { rule.activity.viewModel.baseUiState.alertDialogVisibilityState.value }
        assertEquals(app.getString(R.string.restore_purchase_no_purchase_found), rule.activity.viewModel.baseUiState.alertDialogMessageState.value)
        assertNotEquals(AdsDecision.NO, rule.activity.viewModel.shouldShowAds)
    }

    /** The notes backup row writes the notes to a file in the cache and shares it. */
    @Test
    fun notesBackupIsWrittenAndShared() {
        val note = CalendarNotesRoom().apply { id = "2026-05-01"; notes = "Dentist at nine" }
        runBlocking { dataManager.insertCalendarNotes(arrayListOf(note)) }

        tapRow(R.string.settings_screen_notes_backup)
        chooseInDialog(app.getString(R.string.settings_screen_notes_birthdays_backup_into_cloud_storage))

        val share = nextStarted(Intent.ACTION_SEND)!!
        assertEquals("application/rtf", share.type)
        val backup = File(app.cacheDir, "CalendarNotes").listFiles()!!.single()
        assertTrue(backup.readText().contains("Dentist at nine"))
    }

    /** The app that the backup is picked from names it with its folder: it is copied into the cache and restored. */
    @Test
    fun aPickedNotesBackupNamedWithItsFolderIsRestored() {
        val backup = Uri.parse("content://backups.test/notes")
        shadowOf(app.contentResolver).registerInputStream(backup, "id,notes\n20260602,Dentist at ten\n".byteInputStream())
        restoreNotesPicking(Intent().setData(backup))

        assertEquals("20260602", restoredNote("Dentist at ten")?.dateKey)
        assertTrue(File(app.cacheDir, "notes.csv").exists())
    }

    /** The chooser lets several files be picked; two picked at once come back as clip data, and the first is restored. */
    @Test
    fun theFirstOfTwoPickedBackupsIsRestored() {
        val first = Uri.parse("content://backups.test/first")
        shadowOf(app.contentResolver).registerInputStream(first, "id,notes\n20260603,Dentist at eleven\n".byteInputStream())
        val files = ClipData.newRawUri("backups", first).apply { addItem(ClipData.Item(Uri.parse("content://backups.test/second"))) }
        val pick = restoreNotesPicking(Intent().apply { clipData = files })
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))

        assertEquals("20260603", restoredNote("Dentist at eleven")?.dateKey)
    }

    /** Taps "Restore notes" and answers the chooser with [result]; returns the chooser's intent. */
    private fun restoreNotesPicking(result: Intent): Intent {
        Robolectric.setupContentProvider(FolderNamedBackups::class.java, "backups.test")
        tapRow(R.string.settings_screen_notes_restore)
        val pick = nextStarted(Intent.ACTION_GET_CONTENT)!!
        shadowOf(rule.activity).receiveResult(pick, Activity.RESULT_OK, result)
        return pick
    }

    private fun restoredNote(text: String) = (0 until 200).firstNotNullOfOrNull {
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
        runBlocking { dataManager.observeCalendarNotes("").first() }.find { it.notes == text }
    }

    /** A document provider that gives the backup's name with a folder part. */
    class FolderNamedBackups : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("Backups/notes.csv")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
    }
}
