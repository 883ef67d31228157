/*
 * Starts the app under Robolectric and follows it into home from a reminder tap, a posted
 * notification or the launcher, then drives home's cards, tabs and drawer into other screens and
 * checks what they show or start. Before each test, setUp saves an empty profile and an
 * installation record that is not on its first open. A helper then pumps the main looper until the
 * first screen starts Main2Activity and launches that. The calendar-data tests put a changed year
 * file in a temporary folder served by storageServing, publish its version through Remote Config
 * and run the version-check worker through a test WorkManager. The settings tests clear the
 * account-settings store before and after.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.provider.CalendarContract
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.startup.InitializationProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import calendarprovider.CalendarContractProvider
import com.google.firebase.messaging.RemoteMessage
import com.velrobex.yunocalendar.MyApplication
import com.velrobex.yunocalendar.activity.ReminderIntermediateActivity
import com.velrobex.yunocalendar.model.InstallationRecord
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import com.velrobex.yunocalendar.revamp.ui.splash.SplashActivity
import com.velrobex.yunocalendar.service.MyFcmMessagingService
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import com.google.gson.JsonParser
import app.download.FirebaseFileDownloader
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import com.velrobex.yunocalendar.job.CheckCalendarDataVersionWorker
import com.velrobex.yunocalendar.job.publishRemoteConfig
import com.velrobex.yunocalendar.job.putCalendarData
import com.velrobex.yunocalendar.job.logInByEmail
import com.velrobex.yunocalendar.job.storageServing
import java.nio.file.Files
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.ui.calendarsettings.CalendarSettingsActivity
import com.velrobex.yunocalendar.revamp.ui.discoverylist.DiscoveryListActivity
import com.velrobex.yunocalendar.revamp.ui.homesettings.HomeSettingsActivity
import androidx.datastore.preferences.core.edit
import app.prefs2.accountSettingsPreferencesDataStore
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import androidx.lifecycle.Lifecycle
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity
import org.robolectric.shadows.ShadowDialog
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** Jobs of other screens as a user reaches them on home: from a notification, a card, a tab. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * The empty rule hosts no content of its own; it finds the Compose content of whatever
     * activities the tests launch.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    /**
     * Resolved on first use, which is in setUp; this provider gives the implementation type, which
     * the tests call to save and read records.
     */
    private val dataManager by lazy { (app.generatedComponent() as AppComponent).dataManagerImplProvider.get() }

    @Before
    fun setUp() {
        // Robolectric.setupContentProvider creates each provider and registers it under the given
        // authority: the startup provider runs the app's androidx.startup initializers, and the
        // calendar provider answers CalendarContract queries.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velrobex.thailandcalendar.androidx-startup")
        Robolectric.setupContentProvider(CalendarContractProvider::class.java, CalendarContract.AUTHORITY)
        runBlocking {
            // Every test starts from an empty profile and an installation that is not on its first
            // open, so the splash screen is expected to go on to home.
            dataManager.saveUserProfile(UserProfile())
            dataManager.saveInstallationRecord(InstallationRecord(installationId = "1", firstVersionNumber = 400, isFirstOpen = false))
        }
    }

    /** Starts [first] with [intent] and opens the screen it starts next. */
    private fun <T : android.app.Activity> following(first: Class<T>, intent: Intent): ActivityScenario<Main2Activity> {
        // setup() takes the first screen through create, start and resume.
        val activity = Robolectric.buildActivity(first, intent).setup().get()
        var next: Intent? = null
        // The first screen may read its records off the main thread (the splash check does).
        for (i in 0 until 1000) {
            // Up to 1000 rounds of 10 ms, about ten seconds: each round sleeps, drains the main
            // looper, then takes the next intent Robolectric recorded, and goes round again while
            // there is none.
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
            next = shadowOf(activity).nextStartedActivity ?: continue
            break
        }
        // If nothing was started, next!! throws and the test fails; the screen started must be
        // home.
        assertEquals(Main2Activity::class.java.name, next!!.component!!.className)
        // Robolectric only records the intent, so home is launched from it in its own scenario,
        // which the caller then owns.
        return ActivityScenario.launch(next)
    }

    /**
     * Each poll moves the paused main looper on by 100 ms so that delayed posts run. The default
     * where is an exact hasText, so with it a node must equal text; callers pass dayOne or a
     * dialog ancestor instead to accept a substring inside those nodes.
     */
    private fun waitForText(text: String, where: SemanticsMatcher = hasText(text)) = compose.waitUntil(60_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        compose.onAllNodes(hasText(text, substring = true) and where).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aTappedReminderShowsItsDateOnHome() {
        // The dateKey extra carries the year, month and day as one string.
        val tap = Intent(app, ReminderIntermediateActivity::class.java).putExtra("dateKey", "20270101")
        following(ReminderIntermediateActivity::class.java, tap)
        // Home moves to January 2027, whose first day is a public holiday.
        waitForText("New Year's Day")
    }

    @Test
    fun aTappedAnnouncementShowsItsMessageOnHome() {
        // Robolectric creates the service and the message is handed to it directly; the title and
        // body travel as data fields.
        Robolectric.buildService(MyFcmMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("general-android").addData("title", "Calendar 2027").addData("body", "Next year's holidays are in").build()
        )
        // single() fails the test unless exactly one notification was posted.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The shadow of the notification's PendingIntent gives back the intent it wraps, which is
        // then handed to the splash screen as a tap would hand it.
        val tap = shadowOf(notification.contentIntent).savedIntent
        following(SplashActivity::class.java, tap)
        waitForText("Next year's holidays are in")
        // onFirst is used because the title may sit in more than one node.
        compose.onAllNodes(hasText("Calendar 2027")).onFirst().assertExists()
    }

    /**
     * The launcher intent comes from the package manager; !! fails if the app declares no launcher
     * screen.
     */
    private fun startHome() = following(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    @Test
    fun aNoteTypedOnChristmasThroughHomesNotesCardIsListed() {
        val home = startHome()
        waitForText(app.getString(R.string.quick_access))
        // Several nodes may carry the notes title, so the first clickable one is scrolled into
        // view and tapped.
        compose.onAllNodes(hasText(app.getString(R.string.notes_title)) and hasClickAction()).onFirst().performScrollTo().performClick()
        waitForText(app.getString(R.string.notes))
        compose.onNodeWithContentDescription("Add").performClick()
        // The add panel's date is matched in the FULL localized style of the default locale, and
        // the panel starts on today.
        val full = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)
        // The date opens no picker until the year tabs have loaded.
        compose.waitUntil(30_000) { compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(LocalDate.now().format(full)).performClick()
        var picker: DatePickerDialog? = null
        // The picker is a fragment added later, so the fragment manager is polled by its tag while
        // the looper advances.
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            home.onActivity { picker = it.supportFragmentManager.findFragmentByTag("datePickerDialog") as DatePickerDialog? }
            picker != null
        }
        home.onActivity {
            val picker = picker!!
            // Calendar.DECEMBER is 11; selecting the day and pressing the picker's OK view hands
            // the date back to the panel.
            picker.onDayOfMonthSelected(2026, Calendar.DECEMBER, 25)
            picker.requireView().findViewById<android.view.View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick()
        }
        waitForText(LocalDate.of(2026, 12, 25).format(full))
        compose.onNode(hasSetTextAction()).performTextInput("Christmas dinner")
        compose.onNodeWithText("OK").performClick()
        // The wait ends once the text field is gone, meaning the panel closed, and the note is
        // listed.
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() &&
                compose.onAllNodes(hasText("Christmas dinner")).fetchSemanticsNodes().isNotEmpty()
        }
        // clear() zeroes the time fields, so the lookup is for midnight of 25 December 2026, and
        // the stored text must match what was typed.
        val stored = runBlocking { dataManager.getCalendarNote(Calendar.getInstance().apply { clear(); set(2026, Calendar.DECEMBER, 25) }).notes }
        assertEquals("Christmas dinner", stored)
    }

    @Test
    fun aBirthdayInHomesUpcomingCardOpensTheListWithItsAge() {
        // Thirty years back from now, so the list is expected to show an age of 30 years.
        val bornOn = Calendar.getInstance().apply { add(Calendar.YEAR, -30) }
        runBlocking { dataManager.addBirthday(bornOn, "Somchai") }
        startHome()
        waitForText("Somchai")
        // A substring match is used because the card's row holds more than the name; the click
        // action is run directly through semantics.
        compose.onAllNodes(hasText("Somchai", substring = true) and hasClickAction()).onFirst()
            .performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        // The list row names the birth year, which is taken from the same Calendar.
        waitForText("Born in ${bornOn.get(Calendar.YEAR)}")
        compose.onAllNodes(hasText("30 years")).onFirst().assertExists()
    }

    @Test
    fun theDiscoverTabOnHomeListsCategoriesAndOneOpensItsList() {
        val home = startHome()
        // onFirst is used because the Discover title may also appear outside the tab.
        compose.onAllNodes(hasText(app.getString(R.string.discover_screen_title)) and hasClickAction()).onFirst().performClick()
        waitForText("Buddhist holy days")
        compose.onNodeWithText("Festivals").performClick()
        home.onActivity {
            // Drains every intent home recorded; last() is the newest and throws if none was
            // started.
            val started = generateSequence { shadowOf(it).nextStartedActivity }.last()
            assertEquals(DiscoveryListActivity::class.java.name, started.component?.className)
        }
    }

    /** Runs [block] with calendar data [version] in the storage stand-in and published through Remote Config: this month's first day gains a festival, "Data update day". */
    private fun withNewerCalendarData(version: String, block: () -> Unit) {
        val today = Calendar.getInstance()
        // The two-digit year, e.g. "26" for 2026, names both the bundled asset and the path inside
        // the new data.
        val yy = "%02d".format(today.get(Calendar.YEAR) % 100)
        val year = JsonParser.parseString(app.assets.open(yy).reader().readText()).asJsonObject
        // calMonths is indexed by the 0-based Calendar.MONTH; first throws if the month has no
        // cell for day 1.
        val firstDay = year.getAsJsonArray("calMonths")[today.get(Calendar.MONTH)].asJsonObject.getAsJsonArray("calCells")
            .map { it.asJsonObject }.first { it.get("day").asInt == 1 }
        // A cell with no festival has no festDays array, so one is made before adding to it.
        if (!firstDay.has("festDays")) firstDay.add("festDays", com.google.gson.JsonArray())
        // The festival's month is 1-based, so December is written as 12.
        firstDay.getAsJsonArray("festDays").add(JsonParser.parseString(
            "{\"culture\":4,\"year\":${today.get(Calendar.YEAR)},\"month\":${today.get(Calendar.MONTH) + 1},\"day\":1," +
                "\"festLabels\":[{\"localeName\":\"en\",\"title\":\"Data update day\"}]}"
        ))
        val folder = Files.createTempDirectory("storage").toFile()
        // The changed year goes under "yy/yy" for the given version, e.g. "26/26".
        putCalendarData(folder, version, mapOf("$yy/$yy" to year.toString()))
        val storage = storageServing(folder)
        publishRemoteConfig(app, mapOf("calendar_data_version" to version))
        // WorkManager with the app's worker factory, new for this test (its instance outlives tests).
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setWorkerFactory((app.generatedComponent() as AppComponent).workerFactory()).build(),
        )
        // Clean-up runs even when block fails: the server stops and the URL property is cleared.
        try {
            block()
        } finally {
            storage.stop()
            System.clearProperty(FirebaseFileDownloader.STORAGE_URL_PROPERTY)
            // The parsed years are kept in a process-wide cache; later tests read the bundled files.
            com.velrobex.yunocalendar.data.localdata.CalCellData.clearCaches()
        }
    }

    /**
     * hasText is exact here, so "1" matches day one but not 10 or 21.
     */
    private val dayOne = hasText("1") and hasClickAction()

    /** Home's grid and the first day's details show the new data's festival. */
    private fun newDataShows() {
        waitForText("Data update day")
        // The first clickable "1" in the tree is taken to be this month's first day.
        compose.onAllNodes(dayOne).onFirst().performClick()
        // The same title, now under a dialog, shows that the day's details opened.
        waitForText("Data update day", hasAnyAncestor(isDialog()))
    }

    /** Drawer, Settings, and back to [home]: the home instance shown after it. */
    private fun backFromSettings(home: ActivityScenario<Main2Activity>): Main2Activity {
        compose.onNodeWithContentDescription(app.getString(R.string.tab_menu)).performClick()
        compose.onNodeWithText(app.getString(R.string.action_settings)).performClick()
        // Home is moved to CREATED, as when Settings covers it. The Settings intent home started
        // is launched and closed at once, and then home resumes, which is where a recreation can
        // show.
        home.moveToState(Lifecycle.State.CREATED)
        ActivityScenario.launch<SettingsActivity>(started(SettingsActivity::class.java)).close()
        home.moveToState(Lifecycle.State.RESUMED)
        // The drawer item leaves the drawer open; the user closes it.
        val drawer = SemanticsMatcher.keyIsDefined(SemanticsActions.Dismiss)
        // The open drawer is the node with a Dismiss action, and dismissing it closes the drawer
        // as a user would.
        compose.onNode(drawer).performSemanticsAction(SemanticsActions.Dismiss)
        // Waits until no node offers Dismiss, so the drawer is fully closed.
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); compose.onAllNodes(drawer).fetchSemanticsNodes().isEmpty() }
        var shown: Main2Activity? = null
        // The scenario reports its current activity, which is a new object if home was recreated.
        home.onActivity { shown = it }
        return shown!!
    }

    @Test
    fun aNewerCalendarDataVersionShowsOnHome() = withNewerCalendarData("20261216_v2") {
        // Home schedules the version check when it resumes; online (here once this month shows), its worker downloads the zip.
        startHome().use { home ->
            waitForText("1", dayOne)
            // The check is tagged with the worker's class name; single() fails unless exactly one
            // is queued.
            val check = WorkManager.getInstance(app).getWorkInfosByTag(CheckCalendarDataVersionWorker::class.java.name).get().single()
            // The test driver marks its constraints as met, so the worker runs.
            WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(check.id)
            waitForText("Data update day")
            // Installed while home was shown: the first return from Settings recreates home once on it, the next one doesn't.
            var before: Main2Activity? = null
            home.onActivity { before = it }
            val recreated = backFromSettings(home)
            // A different instance shows that home was recreated on the new data.
            assertNotSame(before, recreated)
            newDataShows()
            assertSame(recreated, backFromSettings(home))
        }
    }

    /** Waits until [screen] is started and returns its intent. */
    private fun started(screen: Class<*>): Intent {
        var intent: Intent? = null
        // Each poll drains every intent the application recorded and keeps the first one for
        // screen; the other intents drained are dropped.
        compose.waitUntil(60_000) {
            ShadowLooper.idleMainLooper()
            intent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }
            intent != null
        }
        return intent!!
    }

    /** Drawer, Settings, Calendar data (home's own check left offline): the newer version is installed, the app comes back on it with the "updated" message; asked again, the row says there is none newer. */
    @Test
    fun settingsCalendarDataRowInstallsANewerVersionKeepingTheUserAndSettings() = logInByEmail(dataManager) {
        try {
            runBlocking {
                // The setting is switched off first, so the check at the end shows that the update
                // kept it.
                dataManager.saveAccountSettings(dataManager.getAccountSettings().apply { enableCalendarChineseDateLabel = false })
            }
            withNewerCalendarData("20261217_v3") {
                // Each step returns the intent of the next screen, which the following let
                // launches; use closes each scenario before the next one opens.
                startHome().use {
                    compose.onNodeWithContentDescription(app.getString(R.string.tab_menu)).performClick()
                    compose.onNodeWithText(app.getString(R.string.action_settings)).performClick()
                    started(SettingsActivity::class.java)
                }.let { ActivityScenario.launch<SettingsActivity>(it) }.use {
                    // Tapping the row installs the newer data and starts home again.
                    compose.onNodeWithText(app.getString(R.string.calendar_data)).performScrollTo().performClick()
                    started(Main2Activity::class.java)
                }.let { ActivityScenario.launch<Main2Activity>(it) }.use {
                    newDataShows()
                    // Home, back on the new data, starts Settings, and that Settings screen shows
                    // the message.
                    started(SettingsActivity::class.java)
                }.let { ActivityScenario.launch<SettingsActivity>(it) }.use {
                    // The latest dialog must be an AlertDialog with a message view, and its text
                    // must be the updated message.
                    val message = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!
                    assertEquals(app.getString(R.string.calendar_data_is_updated), message.text.toString())
                    compose.onNodeWithText(app.getString(R.string.calendar_data)).performScrollTo().performClick()
                    // Asked again for the same version, the row reports that no newer data exists.
                    waitForText(app.getString(R.string.calendar_data_new_data_not_available))
                }
            }
            // logInByEmail wraps the test, so the session must outlive the update.
            assertTrue(runBlocking { dataManager.isUserLoggedIn() })
            assertFalse(runBlocking { dataManager.getAccountSettings() }.enableCalendarChineseDateLabel)
        } finally {
            // The account settings store is cleared even on failure, because the test changed it.
            runBlocking { app.accountSettingsPreferencesDataStore.edit { it.clear() } }
        }
    }

    @Test
    fun theSchedulesTabOnHomeOpensAnImageEntryFullScreen() {
        val home = startHome()
        // The schedules sit under the tab titled by tab_more_info; onFirst is used because that
        // text may repeat.
        compose.onAllNodes(hasText(app.getString(R.string.tab_more_info)) and hasClickAction()).onFirst().performClick()
        waitForText("Songkran Festival, 13 to 15 April 2026")
        compose.onNodeWithText("Songkran Festival, 13 to 15 April 2026").performClick()
        home.onActivity {
            val started = generateSequence { shadowOf(it).nextStartedActivity }.last()
            // The full-screen screen is matched by its class name given as a string.
            assertEquals("com.velrobex.yunocalendar.activity.FullScreenImageActivity", started.component?.className)
        }
    }

    /** Runs [change] on the settings screen [screen], closes it, then [onHome] on home; the settings store is cleared after. */
    private fun <T : android.app.Activity> afterSettings(screen: Class<T>, change: () -> Unit, onHome: () -> Unit) {
        try {
            // From the default settings: another test may have left its own in the store.
            runBlocking { app.accountSettingsPreferencesDataStore.edit { it.clear() } }
            // The settings screen is launched on its own and closed before home starts, so home
            // reads the stored change when it loads.
            ActivityScenario.launch(screen).use { change() }
            startHome().use { onHome() }
        } finally {
            runBlocking { app.accountSettingsPreferencesDataStore.edit { it.clear() } }
            // Drains the work that the clearing posted before the next test runs.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun mondayChosenAsFirstDayOfWeekStartsHomesGridOnMonday() = afterSettings(CalendarSettingsActivity::class.java, {
        waitForText(app.getString(R.string.pref_calendar_first_day_of_week))
        compose.onNodeWithText(app.getString(R.string.pref_calendar_first_day_of_week)).performClick()
        compose.onNodeWithText("Monday").performClick()
        // Calendar.MONDAY is 2, so the wait ends once the choice is stored.
        compose.waitUntil(30_000) { runBlocking { dataManager.getAccountSettings() }.calendarFirstDayOfWeek == 2 }
    }) {
        waitForText("Mon")
        val left = { day: String -> compose.onAllNodes(hasText(day)).onFirst().fetchSemanticsNode().boundsInRoot.left }
        // Compares the left edges of the first "Mon" and "Sun" labels: with Monday first, Mon sits
        // to the left.
        assertTrue(left("Mon") < left("Sun"))
    }

    /** This month's grid labels the 5th with its lunar date (10.27 in December 2026) until calendar settings switch the Chinese dates off. */
    @Test
    fun homesGridShowsLunarDatesUntilCalendarSettingsSwitchThemOff() {
        // The label for the 5th of the current month, in the style the grid is expected to use.
        val lunar = runBlocking { dataManager.getCalCell(Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 5) }) }
            .chineseLunarDate.thailandStyleDisplayText
        // The label is shown first under the default settings, so its later absence shows the
        // switch took effect.
        startHome().use { waitForText(lunar) }
        afterSettings(CalendarSettingsActivity::class.java, {
            waitForText(app.getString(R.string.pref_calendar_show_chinese_lunar_dates))
            compose.onNodeWithText(app.getString(R.string.pref_calendar_show_chinese_lunar_dates)).performScrollTo().performClick()
            compose.waitUntil(30_000) { !runBlocking { dataManager.getAccountSettings() }.enableCalendarChineseDateLabel }
        }) {
            waitForText(app.getString(R.string.calendar_copyright))
            assertTrue(compose.onAllNodes(hasText(lunar)).fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    fun aCardSwitchedOffInHomeSettingsIsGoneFromHome() = afterSettings(HomeSettingsActivity::class.java, {
        // Tapping the notes row switches its card off, and the wait ends when the stored flag is
        // false.
        compose.onNodeWithText(app.getString(R.string.upcoming_notes_label)).performClick()
        compose.waitUntil(30_000) { !runBlocking { dataManager.getAccountSettings() }.showNotesView }
    }) {
        // The festivals card shows that home has loaded; after that the notes card must disappear.
        waitForText(app.getString(R.string.upcoming_festivals_label))
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(app.getString(R.string.upcoming_notes_label))).fetchSemanticsNodes().isEmpty() }
    }
}
