/*
 * Launches the app from its launcher intent under Robolectric, follows the splash screen into
 * Main2Activity, and checks home's month grid, region and date pickers, drawer, banner and
 * day-details dialog, and the screens these start. setUp registers the startup and calendar
 * providers and saves an empty profile and a not-first-open installation record. startHome polls
 * the splash screen for the intent it starts and launches that intent. Tests that change the ads
 * decision or the language put them back in finally. The device-calendar tests insert a calendar
 * and an event through the content resolver before home starts.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import android.content.Intent
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ads.AdsDecision
import ads.AdsRepository
import ads.adsSettingsDataStore
import com.google.android.gms.ads.AdView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performTextInput
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performScrollTo
import androidx.fragment.app.DialogFragment
import androidx.startup.InitializationProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import auth.data.AuthSessionHelper
import birthday.BirthdayDateHelper
import calendarprovider.CalendarContractProvider
import com.velrobex.auth.YunoUser
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.MyApplication
import com.velrobex.yunocalendar.model.InstallationRecord
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import com.velrobex.yunocalendar.revamp.ui.splash.SplashActivity
import com.velrobex.yunocalendar.revamp.ui.account.AccountActivity
import com.velrobex.yunocalendar.revamp.ui.login.LoginActivity
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import com.velrobex.yunocalendar.job.logInByEmail
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import com.velrobex.yunocalendar.datecalculator.activities.CalculateDurationActivity
import com.velrobex.yunocalendar.revamp.ui.flightsearch.FlightSearchActivity
import com.velrobex.yunocalendar.revamp.ui.almanac.AlmanacActivity
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Home as a returning user reaches it: the launcher starts the splash screen, which opens home. */
@RunWith(RobolectricTestRunner::class)
class Main2ActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    /**
     * Resolved on first use, in setUp, through the provider that yields the implementation type.
     */
    private val dataManager by lazy { (app.generatedComponent() as AppComponent).dataManagerImplProvider.get() }

    @Before
    fun setUp() {
        // Both providers are registered by hand: one runs the androidx.startup initializers, and
        // the CalendarContract one is what the device-event tests write to.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velrobex.thailandcalendar.androidx-startup")
        Robolectric.setupContentProvider(CalendarContractProvider::class.java, CalendarContract.AUTHORITY)
        runBlocking {
            // Each test starts as a returning user, with an empty profile and an installation that
            // is not on its first open.
            dataManager.saveUserProfile(UserProfile())
            dataManager.saveInstallationRecord(InstallationRecord(installationId = "1", firstVersionNumber = 400, isFirstOpen = false))
        }
    }

    /** Starts the app from its launcher intent and opens the screen the splash screen starts. */
    private fun startHome(extras: Intent.() -> Unit = {}): ActivityScenario<Main2Activity> {
        // setup() takes the splash screen to resumed, and the intent it then starts is waited for.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        var next: Intent? = null
        // The splash check reads its records off the main thread.
        for (i in 0 until 1000) {
            // Up to 1000 polls of 10 ms each, about ten seconds, draining the main looper every
            // time.
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
            next = shadowOf(splash).nextStartedActivity ?: continue
            break
        }
        // Fails if the splash screen started nothing, or started something other than home.
        assertEquals(Main2Activity::class.java.name, next!!.component!!.className)
        // The extras are applied to the recorded intent before launch, so a test can pass data as
        // if it arrived with that launch.
        return ActivityScenario.launch(next.apply(extras))
    }

    /**
     * The English month name, e.g. "December", as the month tabs show it.
     */
    private fun monthName(calendar: Calendar) = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH)!!

    /**
     * A substring match with a 30 s timeout, and unlike the later waits it does not pump the
     * looper.
     */
    private fun waitForText(text: String) = compose.waitUntil(30_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun homeShowsThisMonthWithItsHolidaysAndMovesToTheNextMonth() {
        startHome()
        val today = Calendar.getInstance()
        // Holiday months are 1-based and Calendar.MONTH is 0-based, hence the +1; each title is
        // the English label.
        val holidays = runBlocking { dataManager.getHolidays(dataManager.getCurrentRegion()) }
            .filter { it.month == today[Calendar.MONTH] + 1 }.map { it.festLabels.first { l -> l.localeName == "en" }.title }
        // first() throws when this month has no holiday, so the test needs at least one in the
        // current month.
        waitForText(holidays.first())
        compose.onNode(hasText(monthName(today)) and isSelected()).assertExists()

        compose.onNodeWithContentDescription("Navigate Right").performClick()
        // A copy set to day 1 and moved one month on names the next month's tab, e.g. December
        // gives January.
        val next = (today.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, 1) }
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(monthName(next)) and isSelected()).fetchSemanticsNodes().isNotEmpty() }
        // The first holiday must leave the screen with its month.
        compose.onNodeWithText(holidays.first()).assertDoesNotExist()
    }

    /**
     * Searches the view tree depth-first and returns the first AdView found, or null if there is
     * none.
     */
    private fun adViewIn(view: View): AdView? = view as? AdView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { adViewIn(group.getChildAt(it)) } }

    /**
     * With ads on, home's banner sits in its view tree under its content (no ad fills, and home's
     * buttons stay in view); the ads turned off (as a purchase does), the banner leaves.
     */
    @Test
    fun homesBannerShowsWhileAdsAreOnAndLeavesWhenTheyAreOff() {
        val ads = AdsRepository(app.adsSettingsDataStore)
        // YES is set before home starts, so home comes up with ads on.
        runBlocking { ads.setAdsDecision(AdsDecision.YES) }
        try {
            val home = startHome()
            // The banner is read from the current activity on each call, so the waits see it come
            // and go.
            val banner = { var found: AdView? = null; home.onActivity { found = adViewIn(it.window.decorView) }; found }
            compose.waitUntil(30_000) { ShadowLooper.idleMainLooper(); banner() != null }
            // The go-to-date button stays shown while the banner is in place.
            compose.onNodeWithText(app.getString(R.string.go_to_date)).assertIsDisplayed()
            // Switching to NO while home is open must remove the banner without a restart.
            runBlocking { ads.setAdsDecision(AdsDecision.NO) }
            compose.waitUntil(30_000) { ShadowLooper.idleMainLooper(); banner() == null }
        } finally {
            // DUNNO is put back for later tests, even on failure.
            runBlocking { ads.setAdsDecision(AdsDecision.DUNNO) }
        }
    }

    @Test
    fun aPickedDateOpensItsMonthWithItsHoliday() {
        val home = startHome()
        compose.onNodeWithText(app.getString(R.string.go_to_date)).performClick()
        // waitForIdle lets the picker fragment be added under its tag before it is looked up.
        compose.waitForIdle()
        home.onActivity {
            val picker = it.supportFragmentManager.findFragmentByTag("datePickerDialog") as DatePickerDialog
            // Calendar.DECEMBER is 11; pressing the OK view delivers the pick to home.
            picker.onDayOfMonthSelected(2026, Calendar.DECEMBER, 10)
            picker.requireView().findViewById<android.view.View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick()
        }
        // The month's holiday appears once home has moved to December 2026.
        waitForText("Constitution Day")
        // The title, and the year rows of the month's zodiac cards under the grid.
        compose.onAllNodesWithText("2026").onFirst().assertExists()
    }

    @Test
    fun aRegionChangeReloadsTheMonth() {
        // A region with key OLD is stored before home starts, so the pick below is a real change.
        runBlocking { dataManager.setRegion(com.velrobex.yunocalendar.model.Region.fromJson("{\"id\":9,\"regionKey\":\"OLD\"}")) }
        val home = startHome()
        compose.onNodeWithContentDescription(app.getString(R.string.select_region)).performClick()
        compose.waitForIdle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The first row of the region list is clicked, and it is expected to set the key ALL.
        dialog.listView.performItemClick(dialog.listView.getChildAt(0), 0, 0)
        // The wait is on the stored key, not on the screen.
        compose.waitUntil(30_000) { runBlocking { dataManager.getCurrentRegion() }.regionKey == "ALL" }
        val today = Calendar.getInstance()
        val holidays = runBlocking { dataManager.getHolidays(dataManager.getCurrentRegion()) }.filter { it.month == today[Calendar.MONTH] + 1 }.map { it.festLabels.first { l -> l.localeName == "en" }.title }
        // The month must reload with the new region's holidays.
        waitForText(holidays.first())
        home.close()
    }

    @Test
    fun theDrawerShowsTheAgeFromTheStoredBirthday() {
        val thirtyYearsAgo = LocalDate.now().minusYears(30).atStartOfDay().toInstant(ZoneOffset.UTC)
        BirthdayDateHelper.saveBirthday(app, Date.from(thirtyYearsAgo))
        // logIn runs before home starts, so the drawer is opened for a logged-in user.
        logIn()
        startHome()
        compose.onNodeWithContentDescription(app.getString(R.string.tab_menu)).performClick()
        waitForText("Age: 30 years")
    }

    @Test
    fun aPushedAnnouncementShowsAsADialog() {
        // The extras ride on the intent the splash screen started, as a pushed message's extras
        // would.
        val home = startHome {
            putExtra("title", "Calendar 2027")
            putExtra("body", "Next year's holidays are in")
            putExtra("websiteUrl", "example.org/2027")
        }
        // Idling the looper lets the dialog fragment commit before it is looked up.
        ShadowLooper.idleMainLooper()
        home.onActivity {
            // The dialog fragment is found by its tag; requireView fails if the fragment has no
            // view.
            val dialog = (it.supportFragmentManager.findFragmentByTag("NotificationDFrgmt") as DialogFragment).requireView()
            assertEquals("Calendar 2027", dialog.findViewById<TextView>(R.id.title_text).text.toString())
            assertEquals("Next year's holidays are in", dialog.findViewById<TextView>(R.id.message_text).text.toString())
        }
    }

    /**
     * Caches a user and records a login time in the auth repository; authHelper!! requires the app
     * to have set it up.
     */
    private fun logIn() = runBlocking {
        AuthSessionHelper.authHelper!!.repository.cacheYunoUser(YunoUser("u1", displayName = "Anna", email = "anna@example.org"))
        AuthSessionHelper.authHelper!!.repository.recordLoginTimestamp()
    }

    /** Drawer ([inDrawer] runs there), Settings (the screen home starts), then its account row: the screen that row starts. */
    private fun settingsAccountRowOpens(inDrawer: () -> Unit = {}): Intent? {
        val home = startHome()
        compose.onNodeWithContentDescription(app.getString(R.string.tab_menu)).performClick()
        inDrawer()
        compose.onNodeWithText(app.getString(R.string.action_settings)).performClick()
        var settings: Intent? = null
        // lastStarted drains the intents, so the last non-null one is kept between polls until it
        // is Settings.
        compose.waitUntil(30_000) { ShadowLooper.idleMainLooper(); settings = lastStarted(home) ?: settings; settings?.component?.className == SettingsActivity::class.java.name }
        // Home is closed before Settings is launched from its intent.
        home.close()
        ActivityScenario.launch<SettingsActivity>(settings!!).use {
            compose.onNodeWithText(app.getString(R.string.account_screen_title)).performScrollTo().performClick()
            var started: Intent? = null
            // nextStartedActivity is null when the row started nothing; the scenario closes as the
            // function returns.
            it.onActivity { a -> started = shadowOf(a).nextStartedActivity }
            return started
        }
    }

    @Test
    fun aSignedOutUsersDrawerListsItsMenuAndSettingsAccountRowOpensLogin() {
        // Clears both the session and the cached user, so the drawer shows the signed-out state.
        runBlocking { dataManager.clearUserSession(); AuthSessionHelper.authHelper!!.repository.clearCache() }
        val login = settingsAccountRowOpens {
            // The header's label is the age string and the birthday string, each followed by a
            // question mark.
            compose.onNodeWithText(app.getString(R.string.drawer_age) + "? " + app.getString(R.string.drawer_birthday) + "?").assertExists()
            compose.onNodeWithText(app.getString(R.string.drawer_setup_now)).assertExists()
            for (row in listOf(R.string.drawer_planner, R.string.drawer_festivals_holidays, R.string.drawer_solar_terms, R.string.notes,
                    R.string.birthdays, R.string.drawer_date_calculator, R.string.common_more, R.string.action_settings)) {
                // ignoreCase lets a row shown in another case still match, and onFirst is used
                // because a label can repeat.
                compose.onAllNodes(hasText(app.getString(row), ignoreCase = true)).onFirst().assertExists()
            }
        }
        // The row must start the login screen.
        assertEquals(LoginActivity::class.java.name, login!!.component!!.className)
    }

    @Test
    fun afterAnEmailLoginSettingsAccountRowOpensTheAccountScreenWithTheEmail() = logInByEmail(dataManager) {
        val opened = settingsAccountRowOpens()!!
        assertEquals(AccountActivity::class.java.name, opened.component!!.className)
        // Robolectric builds the account screen from the started intent and takes it to resumed.
        val account = Robolectric.buildActivity(AccountActivity::class.java, opened).setup().get()
        compose.waitUntil(10_000) {
            ShadowLooper.idleMainLooper()
            // Polls until the email view shows the address that the login used.
            account.findViewById<TextView>(R.id.text_view_email).text.toString() == "somchai@example.com"
        }
    }

    @Test
    fun tappingTenthOfDecember2026OnHomeShowsItsDetails() {
        val home = openTenthOfDecember2026()
        // Lunar month 11, day 2 of the Bing-Wu year: the sheet's line for 10 December 2026.
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.onAllNodes(hasText("\u4e19\u5348\u5e74\u5e9a\u5b50\u6708\u620a\u5348\u65e5")).fetchSemanticsNodes().isNotEmpty()
        }
        // "Find flight" in the details starts the flight search.
        compose.onNodeWithText("Find flight").performClick()
        home.onActivity {
            // The newest recorded intent must be the flight search.
            val flights = generateSequence { shadowOf(it).nextStartedActivity }.last()
            assertEquals(FlightSearchActivity::class.java.name, flights.component!!.className)
            // The date is passed as yyyyMMdd.
            assertEquals("20261210", flights.getStringExtra(FlightSearchActivity.DATE))
        }
    }

    @Test
    fun theDrawerDateCalculatorRowOpensTheDurationScreen() {
        logIn()
        val home = startHome()
        compose.onNodeWithContentDescription(app.getString(R.string.tab_menu)).performClick()
        compose.onNodeWithText(app.getString(R.string.drawer_date_calculator)).performScrollTo().performClick()
        compose.waitUntil(30_000) {
            ShadowLooper.idleMainLooper()
            var started: Intent? = null
            // peekNextStartedActivity leaves the intent in place, so each poll sees the same one.
            home.onActivity { started = shadowOf(it).peekNextStartedActivity() }
            started?.component?.className == CalculateDurationActivity::class.java.name
        }
    }

    @Test
    fun theUpcomingNotesCardShowsANoteOfTomorrow() {
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        // A note on tomorrow, which the upcoming notes card is expected to list.
        runBlocking { dataManager.addCalendarNote(tomorrow, "Dentist at nine", false) }
        startHome()
        waitForText("Dentist at nine")
    }

    /**
     * Drains all the intents home recorded and returns the newest, or null if there were none.
     */
    private fun lastStarted(home: ActivityScenario<Main2Activity>): Intent? {
        var started: Intent? = null
        home.onActivity { started = generateSequence { shadowOf(it).nextStartedActivity }.lastOrNull() }
        return started
    }

    @Test
    fun theDrawerAlmanacRowOpensTodaysAlmanacInChinese() {
        // The language lives in a store that outlives the test (a process-wide DataStore): put it back after.
        val language = dataManager.getLanguageCode()
        runBlocking { dataManager.setDefaultCalendar("zh") }
        try { openAlmanacFromTheDrawer() } finally { runBlocking { dataManager.setDefaultCalendar(language) } }
    }

    private fun openAlmanacFromTheDrawer() {
        logIn()
        val home = startHome()
        compose.onNodeWithContentDescription(app.getString(R.string.tab_menu)).performClick()
        compose.onNodeWithText(app.getString(R.string.drawer_chinese_almanac)).performScrollTo().performClick()
        var almanac: Intent? = null
        compose.waitUntil(30_000) {
            ShadowLooper.idleMainLooper()
            // The last non-null intent is kept between polls, because lastStarted drains.
            almanac = lastStarted(home) ?: almanac
            almanac?.component?.className == AlmanacActivity::class.java.name
        }
        // The date extra must be today as yyyyMMdd in US-locale digits, e.g. "20261210" for 10
        // December 2026.
        assertEquals(java.text.SimpleDateFormat("yyyyMMdd", Locale.US).format(Date()), almanac!!.getStringExtra("date"))
    }

    /** Moves home's month to December 2026 (the 10th is Constitution Day) and taps [day]. */
    private fun openTenthOfDecember2026(day: String = "10"): ActivityScenario<Main2Activity> {
        val home = startHome()
        val today = Calendar.getInstance()
        // The number of months to move. From March 2025, which is Calendar month 2, it is 12 + 11
        // − 2 = 21 taps right. From January 2027 it is −12 + 11 − 0 = −1, one tap left, and in
        // December 2026 it is zero taps.
        val months = (2026 - today[Calendar.YEAR]) * 12 + Calendar.DECEMBER - today[Calendar.MONTH]
        repeat(Math.abs(months)) {
            compose.onNodeWithContentDescription(if (months > 0) "Navigate Right" else "Navigate Left").performClick()
            // Each tap settles before the next one.
            compose.waitForIdle()
        }
        waitForText("Constitution Day")
        // The first clickable node with exactly that text is taken to be the day in the grid.
        compose.onAllNodes(hasText(day) and hasClickAction()).onFirst().performScrollTo().performClick()
        return home
    }

    /**
     * Matches only nodes under a dialog, meaning the day details, so grid labels don't count.
     */
    private fun inDayDetails(text: String) = hasText(text) and hasAnyAncestor(isDialog())

    /**
     * Waits up to 60 s, moving the looper on 100 ms per poll.
     */
    private fun waitInDayDetails(text: String) = compose.waitUntil(60_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        compose.onAllNodes(inDayDetails(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun addingConstitutionDayFromItsDayDetailsSendsAnInsertWithItsTitleAndDate() {
        val home = openTenthOfDecember2026()
        waitInDayDetails("Constitution Day")
        // The last clickable node with that title in the details is expected to be its add action.
        compose.onAllNodes(inDayDetails("Constitution Day") and hasClickAction()).onLast().performClick()
        // lastStarted returns null if nothing was started, and !! then fails the test.
        val insert = lastStarted(home)!!
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals("Constitution Day", insert.getStringExtra(CalendarContract.Events.TITLE))
        // The default of 0 applies when the extra is missing, which would give a 1970 date and
        // fail.
        val begin = Calendar.getInstance().apply { timeInMillis = insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0) }
        assertEquals(listOf(2026, Calendar.DECEMBER, 10), listOf(begin[Calendar.YEAR], begin[Calendar.MONTH], begin[Calendar.DAY_OF_MONTH]))
    }

    @Test
    fun aNoteAddedFromChristmasDayDetailsShowsThereWithTheDaysBirthday() {
        // Born on 25 December 1990, so on 25 December 2026 the details read 2026 − 1990 = 36
        // years.
        runBlocking { dataManager.addBirthday(Calendar.getInstance().apply { clear(); set(1990, Calendar.DECEMBER, 25) }, "Somchai") }
        val home = openTenthOfDecember2026("25")
        waitInDayDetails("36 years")
        compose.onNode(inDayDetails("Somchai")).assertExists()
        // The sheet's add-note line opens the notes screen on that day; the note is typed there.
        compose.onNode(inDayDetails(app.getString(R.string.menu_title_add_note))).performScrollTo().performClick()
        // The notes screen's add panel is dated the 25th.
        waitIdling(hasContentDescription("Add"))
        compose.onNodeWithContentDescription("Add").performClick()
        // The panel's date, in the FULL localized style, must be the 25th.
        waitIdling(hasText(LocalDate.of(2026, 12, 25).format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL))))
        compose.onNode(hasSetTextAction()).performTextInput("Christmas dinner")
        compose.onNodeWithText("OK").performClick()
        // The wait ends once the note is listed and no text field remains, meaning the panel
        // closed.
        waitIdling(hasText("Christmas dinner") and !hasSetTextAction())
        // Back returns to home, where the day details stay open.
        compose.onNodeWithContentDescription("Back").performClick()
        // Back on home, the 25th's details show the note.
        waitInDayDetails("Christmas dinner")
        home.close()
        // Drains the work posted by closing home before the next test runs.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Like waitInDayDetails, but it matches nodes anywhere and waits at most 30 s.
     */
    private fun waitIdling(matcher: androidx.compose.ui.test.SemanticsMatcher) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    }

    private fun insertDeviceEvent(title: String, start: Calendar) {
        // READ_CALENDAR is granted so the app may read the inserted events.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CALENDAR)
        val calendar = android.content.ContentValues().apply {
            put(CalendarContract.Calendars.ACCOUNT_NAME, "anna@example.org")
            put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.google")
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "Family")
            put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFF1E88E5.toInt())
        }
        // The new calendar's id is the last segment of the URI that the insert returns.
        val calendarId = app.contentResolver.insert(CalendarContract.Calendars.CONTENT_URI, calendar)!!.lastPathSegment!!.toLong()
        app.contentResolver.insert(CalendarContract.Events.CONTENT_URI, android.content.ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DTSTART, start.timeInMillis)
            // The event is one hour long, ending 3,600,000 ms after its start, is not all-day, and
            // uses the default time zone.
            put(CalendarContract.Events.DTEND, start.timeInMillis + 3_600_000)
            put(CalendarContract.Events.ALL_DAY, 0)
            put(CalendarContract.Events.EVENT_TIMEZONE, java.util.TimeZone.getDefault().id)
        })
    }

    @Test
    fun aDeviceCalendarEventShowsInItsDayDetails() {
        // clear() zeroes every field before 18:00 on 10 December 2026 is set.
        insertDeviceEvent("Lantern walk", Calendar.getInstance().apply { clear(); set(2026, Calendar.DECEMBER, 10, 18, 0) })
        openTenthOfDecember2026()
        waitInDayDetails("Lantern walk")
    }

    @Test
    fun theUpcomingEventsCardShowsADeviceEventOfNextMonth() {
        // Forty days on always leaves the current month, e.g. 1 January gives 10 February and 31
        // January gives 12 March.
        insertDeviceEvent("Lantern walk", Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 40); set(Calendar.HOUR_OF_DAY, 18) })
        startHome()
        waitForText(app.getString(R.string.upcoming_events_label))
        waitForText("Lantern walk")
    }

    @Test
    fun theQuickAccessPlannerOpensTheDeviceEvents() {
        // Both read and write permissions are granted before home starts.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR)
        val home = startHome()
        // The planner row is found by its calendar_events label.
        compose.onNodeWithText(app.getString(R.string.calendar_events)).performScrollTo().performClick()
        var started: Intent? = null
        compose.waitUntil(30_000) {
            ShadowLooper.idleMainLooper()
            started = lastStarted(home) ?: started
            started?.component?.className == com.velrobex.yunocalendar.revamp.ui.calendarevents.CalendarEventsActivity::class.java.name
        }
    }

    /** The events card's calendar button opens the calendar choice; unticking the calendar takes its event off the card. */
    @Test
    fun hidingItsCalendarTakesAnEventOffTheEventsCard() {
        insertDeviceEvent("Lantern walk", Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 40); set(Calendar.HOUR_OF_DAY, 18) })
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_CALENDAR)
        val home = startHome()
        waitForText("Lantern walk")
        // The calendar choice is opened by calling the activity's method directly.
        home.onActivity { it.showCalendarSelectionDialog() }
        // Waits until the dialog is actually showing.
        compose.waitUntil(30_000) { ShadowLooper.idleMainLooper(); ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The first row is expected to be the calendar inserted above, and clicking it unticks it.
        dialog.listView.performItemClick(dialog.listView.getChildAt(0), 0, 0)
        // The positive button applies the choice.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The card must then drop the event.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Lantern walk")).fetchSemanticsNodes().isEmpty() }
    }
}
