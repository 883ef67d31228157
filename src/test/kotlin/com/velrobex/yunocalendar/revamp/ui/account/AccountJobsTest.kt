/*
 * Drives account flows end to end under Robolectric: registration with PIN verification, login,
 * profile, password change and reset, referral codes, account deletion, and the syncing of notes
 * and birthdays. setUp starts a BackendServer and points the app at it through a system property.
 * It also installs a synchronous test WorkManager built on the app component's worker factory and
 * starts App Startup and a calendar content provider. View models talk to screens made by
 * screen(), which records their calls. await and waitUntil pump the main looper until a call or a
 * condition shows up, giving up after ten seconds. The sync tests restart the app through its
 * splash screen and point it at a stopped server to make a sync fail.
 */
package com.velrobex.yunocalendar.revamp.ui.account

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.content.DialogInterface
import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.startup.InitializationProvider
import app.databinding.MainNotesBinding
import calendarprovider.CalendarContractProvider
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.ui.birthday.BirthdayActivity
import com.velrobex.yunocalendar.revamp.ui.notes.MainNotesActivity
import com.velrobex.yunocalendar.revamp.ui.verifyaccount.VerifyAccountActivity
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import kotlinx.coroutines.Dispatchers
import org.junit.Rule
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import a3.e_2
import app.changepassword.ChangePasswordView
import app.datamanager.DataManagerImpl
import app.di.AppComponent
import app.loginemail.LoginEmailView
import app.registration.RegistrationView
import app.verifyaccount.VerifyAccountListener
import backend.BackendServer
import com.velrobex.yunocalendar.MyApplication
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiEndpointHelper
import com.velrobex.yunocalendar.revamp.ui.changepassword.ChangePasswordViewModel
import com.velrobex.yunocalendar.revamp.ui.loginemail.LoginEmailViewModel
import com.velrobex.yunocalendar.revamp.ui.referralform.ReferralFormViewModel
import com.velrobex.yunocalendar.revamp.ui.registration.RegistrationViewModel
import com.velrobex.yunocalendar.revamp.ui.verifyaccount.VerifyAccountViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.util.Calendar
import referralform.ReferralNavigator
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.velrobex.yunocalendar.job.SyncCalendarNotesAndBirthdayWorker
import com.velrobex.yunocalendar.model.InstallationRecord
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensActivity
import androidx.fragment.app.DialogFragment
import com.velrobex.yunocalendar.widget.ViewPagerFixed
import com.velrobex.yunocalendar.revamp.ui.splash.SplashActivity
import java.text.SimpleDateFormat
import java.util.Date

/** The account jobs as the screens and their view models run them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * This rule launches no content of its own; it finds Compose nodes in the activities the tests
     * start.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var backend: BackendServer
    private lateinit var dataManager: DataManagerImpl
    private lateinit var component: AppComponent

    /** Each call a view model makes on its screen: method name and arguments. */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    @Before
    fun setUp() {
        // Built with port 0. The address actually used is read back from backend.url once the
        // server has started.
        backend = BackendServer(0)
        backend.start()
        // The app's requests go to the URL in this property. failedStart swaps in a stopped
        // server's URL, and backendBackThenTapSyncs sets this one back.
        System.setProperty(ApiEndpointHelper.BACKEND_URL_PROPERTY, backend.url)
        // The worker factory, the data manager and the database provider all come from the
        // application's own component.
        component = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppComponent
        // SynchronousExecutor runs work on the calling thread. Work held back by constraints runs
        // once startFromLauncher releases them through the test driver.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context,
            Configuration.Builder().setWorkerFactory(component.workerFactory()).setExecutor(SynchronousExecutor()).build(),
        )
        dataManager = component.dataManagerProvider.get() as DataManagerImpl
        // App Startup's initializers (the session helper, the screens' menu icons) and the device calendar, as on a device.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velrobex.thailandcalendar.androidx-startup")
        // Queries to the device calendar authority reach CalendarContractProvider.
        Robolectric.setupContentProvider(CalendarContractProvider::class.java, CalendarContract.AUTHORITY)
    }

    @After
    fun tearDown() {
        // Stops this test's server and clears its URL, so nothing afterwards points at it.
        backend.stop()
        System.clearProperty(ApiEndpointHelper.BACKEND_URL_PROPERTY)
    }

    /**
     * A dynamic proxy for the screen interface. Every call is appended to calls. Methods returning
     * primitive boolean answer false, because null would fail to unbox; all others return null.
     */
    private fun <T> screen(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        calls.add(method.name to (args?.toList() ?: emptyList()))
        if (method.returnType == Boolean::class.javaPrimitiveType) false else null
    })

    /** Runs the main looper until the view model has called [name] on its screen. */
    private fun await(name: String): List<Any?> {
        // A ten-second limit in wall-clock time, polled about every 20 ms.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Each pass runs the main looper's pending tasks, then looks for the first recorded
            // call with that name.
            shadowOf(Looper.getMainLooper()).idle()
            // Only the first matching call's arguments are returned, so flows clear calls before
            // they start.
            calls.firstOrNull { it.first == name }?.let { return it.second }
            Thread.sleep(20)
        }
        // The message lists the method names seen, in order, showing what the view model called
        // instead.
        throw AssertionError("no $name; calls: ${calls.map { it.first }}")
    }

    private fun register(email: String, password: String) {
        // Cleared so that await finds this flow's calls and not a previous flow's.
        calls.clear()
        val registration = RegistrationViewModel(dataManager, e_2())
        registration.navigator = screen(RegistrationView::class.java)
        registration.email.set(email)
        registration.displayName.set("Somchai")
        registration.password.set(password)
        registration.confirmPassword.set(password)
        registration.register()
        // The first argument of openVerifyAccountScreen is the email whose PIN screen would open.
        assertEquals(email, await("openVerifyAccountScreen")[0])
        // The server prints the PIN as it would mail it.
        val verify = VerifyAccountViewModel(dataManager, e_2())
        verify.navigator = screen(VerifyAccountListener::class.java)
        verify.email = email
        // pinFor returns the PIN the server issued for this email when it registered.
        val pin = backend.pinFor(email)
        // verify() takes the entered PIN from errorMessage; onVerifyResult then reports both the
        // email and that PIN.
        verify.errorMessage.set(pin)
        runBlocking { verify.verify() }
        assertEquals(listOf(email, pin), await("onVerifyResult"))
    }

    private fun login(email: String, password: String): LoginEmailViewModel {
        calls.clear()
        // Returns without waiting. Callers await showConfirmation, handleError or showEmailError
        // themselves.
        val login = LoginEmailViewModel(dataManager, e_2())
        login.navigator = screen(LoginEmailView::class.java)
        login.login(email, password, false)
        return login
    }

    @Test
    fun registerVerifyLogInAndTheProfileShows() {
        register("somchai@example.com", "secret12")
        login("somchai@example.com", "secret12")
        // A successful email login calls showConfirmation with true.
        assertEquals(listOf(true), await("showConfirmation"))

        val account = AccountViewModel(dataManager, e_2())
        // bindProfile fills the view model's observable fields from the stored profile; a plain
        // Activity is built only to pass as its third argument.
        AccountViewModel.bindProfile(account, dataManager.getUserProfile()!!, Robolectric.buildActivity(Activity::class.java).get())
        assertEquals("Somchai", account.name.get())
        assertEquals("somchai@example.com", account.email.get())
        assertTrue(account.isEmailLogin.get())
    }

    @Test
    fun aWrongPasswordShowsTheError() {
        register("malee@example.com", "secret12")
        login("malee@example.com", "wrong-one")
        // The error arrives as a Throwable, handleError's first argument.
        assertEquals("The email or password is incorrect.", (await("handleError")[0] as Throwable).message)
        // A failed login leaves no session behind.
        assertFalse(runBlocking { dataManager.isUserLoggedIn() })
    }

    @Test
    fun anUnverifiedEmailOpensThePinScreen() {
        // Registered but never verified: no PIN is entered.
        val registration = RegistrationViewModel(dataManager, e_2())
        registration.navigator = screen(RegistrationView::class.java)
        registration.email.set("new@example.com")
        registration.password.set("secret12")
        registration.confirmPassword.set("secret12")
        registration.register()
        await("openVerifyAccountScreen")
        login("new@example.com", "secret12")
        // A login with an unverified email calls showEmailError with that email instead of
        // showConfirmation.
        assertEquals(listOf("new@example.com"), await("showEmailError"))
    }

    @Test
    fun changeAndResetThePassword() {
        register("nok@example.com", "secret12")
        login("nok@example.com", "secret12")
        await("showConfirmation")

        val change = ChangePasswordViewModel(dataManager, e_2())
        change.navigator = screen(ChangePasswordView::class.java)
        change.oldPasswordText.set("secret12")
        change.newPasswordText.set("changed34")
        change.confirmPasswordText.set("changed34")
        change.submit()
        // The message is showAlertDialog's second argument.
        assertEquals("Your password has been changed.", await("showAlertDialog")[1])

        // Has the server issue a reset PIN for the email, which pinFor then returns.
        runBlocking { dataManager.requestPasswordReset("nok@example.com") }
        val reset = ChangePasswordViewModel(dataManager, e_2())
        reset.navigator = screen(ChangePasswordView::class.java)
        // With the reset flag set, submit works from email and pin; no old password is given.
        reset.isResetPasswordFlag.set(true)
        reset.email = "nok@example.com"
        reset.pin = backend.pinFor("nok@example.com")
        reset.newPasswordText.set("reset5678")
        reset.confirmPasswordText.set("reset5678")
        reset.submit()
        // The reset path ends with showError called with the email as its only argument.
        assertEquals(listOf("nok@example.com"), await("showError"))

        // Logging in with the new password shows that the reset reached the server.
        login("nok@example.com", "reset5678")
        await("showConfirmation")
    }

    @Test
    fun unequalNewPasswordsAreRefusedBeforeAnyRequest() {
        val change = ChangePasswordViewModel(dataManager, e_2())
        change.navigator = screen(ChangePasswordView::class.java)
        change.oldPasswordText.set("secret12")
        change.newPasswordText.set("changed34")
        change.confirmPasswordText.set("changed35")
        change.submit()
        // calls starts empty because JUnit builds a new test instance for each test. It is still
        // empty here, so the mismatch was caught before any screen call or request.
        assertEquals("The two passwords are not the same.", change.confirmPasswordError.get())
        assertTrue(calls.isEmpty())
    }

    @Test
    fun notesAndABirthdayAddedOnTheirScreensReachTheServerOnTheAppsNextStartAndComeBackAfterAWipe() {
        register("dao@example.com", "secret12")
        logInAndSync("dao@example.com")
        // The notes screen for 2026, built and resumed by setup().
        val notes = Robolectric.buildActivity(MainNotesActivity::class.java, Intent(context, MainNotesActivity::class.java).putExtra("year", 2026)).setup().get()
        addNote(notes, 24, "Christmas Eve party")
        addNote(notes, 25, "Christmas dinner")
        // The birthday screen is Compose. Its Add button opens a dialog with one text field and an
        // Add of its own.
        Robolectric.buildActivity(BirthdayActivity::class.java).setup()
        waitUntil { compose.onAllNodes(hasText("Add") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("Add") and hasClickAction()).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Somchai")
        // The dialog's Add is told apart from the screen's Add by having a dialog ancestor.
        compose.onNode(hasText("Add") and hasAnyAncestor(isDialog())).performClick()
        val shown = listOf("Christmas Eve party", "Christmas dinner", "Somchai")
        // Both notes and the name must be showing before the restart.
        waitUntil { shown.all { compose.onAllNodes(hasText(it)).fetchSemanticsNodes().isNotEmpty() } }
        // The app's next start from the launcher: home's start-up work syncs them, online.
        val started = System.currentTimeMillis()
        // startFromLauncher releases the queued sync work's constraints, so the work runs now.
        startFromLauncher()
        // Done once every sync work has finished and neither the notes upload cache nor the
        // birthday caches hold anything left to send.
        waitUntil { syncEnded() && runBlocking { dataManager.getNotesUploadCache().isEmpty() && dataManager.getAllBirthdayCaches().isEmpty() } }
        // Home's notes card: the notes screen's line shows that sync's time.
        val synced = runBlocking { dataManager.getLastSyncTime() }
        // A sync time at or after started belongs to this start, not to the earlier login's sync.
        assertTrue(synced >= started)
        // Home's notes list ends with a line giving that sync's date and time.
        notesListEndsWith("Christmas dinner", syncedLine(synced))
        // The app's data wiped (its database and session): the screens empty; a new login brings them back.
        runBlocking(Dispatchers.IO) { component.roomDatabaseProvider.get().clearAllTables(); dataManager.clearUserSession() }
        // clearAllTables runs on the IO dispatcher above because Room refuses to run it on the
        // main thread. The open screens then drop all three entries.
        waitUntil { shown.none { compose.onAllNodes(hasText(it)).fetchSemanticsNodes().isNotEmpty() } }
        // Logging back in syncs them down from the server.
        logInAndSync("dao@example.com")
        waitUntil { shown.all { compose.onAllNodes(hasText(it)).fetchSemanticsNodes().isNotEmpty() } }
    }

    /** Signed in, with the backend stopped: the app's next start can't sync and the notes screen says so; with the backend back, a tap on that line syncs the note and shows that sync's time. */
    @Test
    fun aSyncWithTheBackendStoppedShowsTheErrorUntilATapOnItSyncs() {
        failedStart("lek@example.com", Intent(context, MainNotesActivity::class.java).putExtra("year", 2026), 24, "Christmas Eve party").use {
            // The failed start leaves the sync error text as the list's last line.
            notesListEndsWith("Christmas Eve party", context.getString(R.string.data_sync_error))
            // The error line itself is the tap target; it carries a click action.
            val synced = backendBackThenTapSyncs { compose.onNode(hasText(context.getString(R.string.data_sync_error)) and hasClickAction()).performClick() }
            // The notes list is already showing, so only its last line is checked.
            listEndsWith("Christmas Eve party", syncedLine(synced))
        }
    }

    /** The month pager's notes screen and day details read the stored sync time: none before any sync; after a failed one, the error, whose sync icon syncs with the backend back. */
    @Test
    fun theMonthPagersNotesAndDayDetailsShowTheSyncTimeNotTheLastChange() {
        // November's page, as the month pager's test starts it; its notes menu opens the notes screen.
        val month = ActivityScenario.launch<InteractiveScreensActivity>(Intent(context, InteractiveScreensActivity::class.java)
            .putExtra("year", 2026).putExtra("month", 11).putExtra("day", -1))
        // Taken from the intent the notes menu item starts, so the notes screen opens exactly as
        // the month pager opens it.
        lateinit var notesScreen: Intent
        month.onActivity { shadowOf(it).clickMenuItem(R.id.menu_notes); notesScreen = shadowOf(it).nextStartedActivityForResult.intent }
        val notes = Robolectric.buildActivity(MainNotesActivity::class.java, notesScreen).setup()
        addNote(notes.get(), 24, "Christmas Eve party")
        waitUntil { compose.onAllNodes(hasText("Christmas Eve party")).fetchSemanticsNodes().isNotEmpty() }
        // No node contains the last-sync text up to where the time goes, which getString gives
        // when passed an empty argument: nothing has been synced yet.
        assertTrue(compose.onAllNodes(hasText(context.getString(R.string.data_last_sync, ""), substring = true)).fetchSemanticsNodes().isEmpty())
        // Destroyed before failedStart builds its own notes screen from the same intent.
        notes.pause().stop().destroy()
        // close() ends the home scenario that failedStart returns; only the failed sync time it
        // leaves stored matters here.
        failedStart("dao@example.com", notesScreen, 25, "Christmas dinner").close()
        // Paged on to December, where Christmas Day's title lies in the 25th's cell: its details say the sync failed.
        var pager: ViewPagerFixed? = null
        // The pager is ready once its adapter reports at least one page.
        waitUntil { month.onActivity { pager = it.findViewById(R.id.view_pager) }; (pager?.adapter?.count ?: 0) > 0 }
        // One page on from November, without smooth scrolling.
        month.onActivity { pager!!.setCurrentItem(pager!!.currentItem + 1, false) }
        // Gives the new page time to lay out before it is polled.
        Thread.sleep(300)
        val christmas = hasText("Christmas Day", substring = true) and hasClickAction()
        waitUntil { compose.onAllNodes(christmas).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(christmas).performClick()
        var sync: TextView? = null
        // The cell details dialog is found by its fragment tag. Its icon_sync text carries the
        // sync state and is polled until it contains the error.
        waitUntil { month.onActivity { sync = (it.supportFragmentManager.findFragmentByTag("CalCellDetailsDFrgmt") as? DialogFragment)?.dialog?.findViewById(R.id.icon_sync) }; sync?.text?.contains(context.getString(R.string.data_sync_error)) == true }
        // With the backend back, a tap on the sync icon syncs the note, and the line shows that sync's time.
        val synced = backendBackThenTapSyncs { sync!!.performClick() }
        // Waits for the same dialog's line to switch to the new sync time.
        waitUntil { sync!!.text.toString() == syncedLine(synced) }
        month.close()
    }

    /** Signed in as [email], with the backend stopped: a note added on [notesScreen] on a December day, then the app's next start, whose sync fails. */
    private fun failedStart(email: String, notesScreen: Intent, day: Int, note: String): ActivityScenario<Main2Activity> {
        // Registers the account with the same password that logInAndSync uses.
        register(email, "secret12")
        logInAndSync(email)
        // A server started and stopped at once gives a URL on which nothing listens. Requests fail
        // until backendBackThenTapSyncs restores the running server's URL.
        System.setProperty(ApiEndpointHelper.BACKEND_URL_PROPERTY, BackendServer(0).apply { start(); stop() }.url)
        val notes = Robolectric.buildActivity(MainNotesActivity::class.java, notesScreen).setup()
        addNote(notes.get(), day, note)
        // The notes screen is torn down, so the restart brings up home alone.
        notes.pause().stop().destroy()
        // The stored sync time becomes negative once the start's sync has failed, and this waits
        // for that.
        return startFromLauncher().also { waitUntil { runBlocking { dataManager.getLastSyncTime() } < 0 } }
    }

    /** With the app pointed back at the running backend, [tap] syncs the notes waiting to go up; returns that sync's time. */
    private fun backendBackThenTapSyncs(tap: () -> Unit): Long {
        System.setProperty(ApiEndpointHelper.BACKEND_URL_PROPERTY, backend.url)
        // Taken before the tap, so any sync time at or after it belongs to the sync the tap
        // starts.
        val tapped = System.currentTimeMillis()
        tap()
        // Also waits for the upload cache to empty, so the tapped note has reached the server.
        waitUntil { runBlocking { dataManager.getLastSyncTime() >= tapped && dataManager.getNotesUploadCache().isEmpty() } }
        return runBlocking { dataManager.getLastSyncTime() }
    }

    /** The app's next start from the launcher (past its first start): home, whose start-up work queues a sync, online. */
    private fun startFromLauncher(): ActivityScenario<Main2Activity> {
        // Counts the sync work before the start, so the wait below can see the work this start
        // queues.
        val queued = syncWork().size
        // Saved before the splash screen starts, with isFirstOpen false.
        runBlocking { dataManager.saveInstallationRecord(InstallationRecord(installationId = "1", firstVersionNumber = 400, isFirstOpen = false)) }
        // Started from the package's launch intent, as a tap on the launcher icon would start it.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        // The splash check runs off the main thread; an earlier screen's start may still be listed.
        waitUntil { shadowOf(splash).peekNextStartedActivity()?.component?.className == Main2Activity::class.java.name }
        // Home is launched from the very intent the splash screen started.
        val home = ActivityScenario.launch<Main2Activity>(shadowOf(splash).nextStartedActivity)
        // Waits for this start to queue a sync work of its own.
        waitUntil { syncWork().size > queued }
        // The test driver holds work until its constraints are met. Releasing them runs each
        // unfinished sync at once on the synchronous executor.
        syncWork().filter { !it.state.isFinished }.forEach { WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(it.id) }
        return home
    }

    /**
     * The expected line: the date in the app's date pattern, a space, then the 12-hour time from
     * h:mm a, such as 9:05 PM, put into data_last_sync. Both use the default locale and time zone.
     */
    private fun syncedLine(time: Long) = context.getString(R.string.data_last_sync,
        SimpleDateFormat(context.getString(R.string.date_format_pattern)).format(Date(time)) + " " + SimpleDateFormat("h:mm a").format(Date(time)))

    /** Home's notes card opens the notes list holding [note]; the line that ends it, scrolled to as on a short screen, is [line]. */
    private fun notesListEndsWith(note: String, line: String) {
        // More than one node can carry the notes title with a click action; the first is scrolled
        // into view and clicked.
        val notesCard = hasText(context.getString(R.string.notes_title)) and hasClickAction()
        waitUntil { compose.onAllNodes(notesCard).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(notesCard).onFirst().performScrollTo().performClick()
        listEndsWith(note, line)
    }

    /** The notes list holding [note] ends with [line]. */
    private fun listEndsWith(note: String, line: String) {
        // The notes list is the scrollable node that contains the note.
        val list = hasScrollToIndexAction() and hasAnyDescendant(hasText(note))
        // performScrollToNode throws while no item matches, so the failure is caught and retried
        // until the line appears.
        waitUntil { runCatching { compose.onAllNodes(list).onLast().performScrollToNode(hasText(line)) }.isSuccess }
    }

    private fun logInAndSync(email: String) {
        // Uses the password every account in this class registers with.
        runBlocking { dataManager.login(email, "secret12") }
        // Waits until every queued sync work has finished.
        waitUntil { syncEnded() }
    }

    /** The notes screen's add panel: its date from the picker (a day of December 2026), the text, save. */
    private fun addNote(activity: MainNotesActivity, day: Int, text: String) {
        // Cast to the notes layout's binding to reach its views.
        val binding = activity.binding as MainNotesBinding
        shadowOf(activity).clickMenuItem(R.id.action_add_notes)
        // After the add action, syncRow shows. A tap on signInPromptLayout then opens the date
        // picker dialog found by its tag below.
        waitUntil { binding.syncRow.visibility == View.VISIBLE }
        binding.signInPromptLayout.performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("notesDatePickerDialog") != null }
        val picker = activity.supportFragmentManager.findFragmentByTag("notesDatePickerDialog") as DatePickerDialog
        // The listener is called directly, as a tap on a day would call it. Months are zero-based,
        // hence Calendar.DECEMBER.
        picker.onDateSetListener.onDateSet(picker, 2026, Calendar.DECEMBER, day)
        picker.dismiss()
        binding.editText.setText(text)
        binding.saveButton.performClick()
        // syncRow hides again once the save has gone through.
        waitUntil { binding.syncRow.visibility != View.VISIBLE }
    }

    /**
     * Every work recorded under the sync worker's class name tag, whatever its state.
     */
    private fun syncWork() = WorkManager.getInstance(context).getWorkInfosByTag(SyncCalendarNotesAndBirthdayWorker::class.java.name).get()

    /**
     * all on an empty list is true, so this also holds when no sync work has been queued.
     */
    private fun syncEnded() = syncWork().all { it.state.isFinished }

    /** Runs the main looper until [condition] holds. */
    private fun waitUntil(condition: () -> Boolean) {
        // A ten-second limit in wall-clock time.
        val end = System.currentTimeMillis() + 10_000
        // The condition is checked first, so one that already holds returns without running the
        // looper.
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            // Advances the main looper's clock by 50 ms and runs whatever falls due. The 20 ms
            // sleep below gives background threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun aReferralCodeAppliesOnce() {
        register("friend@example.com", "secret12")
        runBlocking { dataManager.login("friend@example.com", "secret12") }
        // The first account's referral code, read while that account is logged in.
        val code = dataManager.getReferral()!!.code
        // The session is cleared, so the second registration and login run as a new user.
        runBlocking { dataManager.clearUserSession() }
        register("newcomer@example.com", "secret12")
        runBlocking { dataManager.login("newcomer@example.com", "secret12") }

        val form = ReferralFormViewModel(dataManager, e_2())
        form.navigator = screen(ReferralNavigator::class.java)
        // The form works on the newcomer's own referral record.
        form.referral = dataManager.getReferral()
        form.referralCode.set(code)
        form.onDoneClicked()
        // Only the first run of digits in the confirmation text is compared: 7.
        assertEquals("7", Regex("\\d+").find(await("showAlertDialog")[1] as String)!!.value)

        // Cleared so that await sees only the second attempt's calls.
        calls.clear()
        form.onDoneClicked()
        assertEquals("A referral code was already applied to this account.", (await("handleError")[0] as Throwable).message)
    }

    @Test
    fun anAccountDeletedWithItsPinOnTheAccountScreenNoLongerLogsIn() {
        register("gone@example.com", "secret12")
        runBlocking { dataManager.login("gone@example.com", "secret12") }
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        // More, Delete account, and its confirmation open the PIN screen.
        account.findViewById<View>(R.id.button_more).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // The item at position 1 of the More menu's list was clicked. The next dialog, without a
        // list, is the confirmation; its positive button opens the PIN screen.
        waitUntil { (ShadowDialog.getLatestDialog() as AlertDialog).run { isShowing && listView == null } }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(account).peekNextStartedActivityForResult() != null }
        // The PIN screen is started for a result, and its intent is reused for each attempt.
        val pinScreen = shadowOf(account).nextStartedActivityForResult.intent
        // Each attempt builds a fresh PIN screen from that intent, submits the PIN, waits for the
        // screen to finish and hands its result to the account screen as the framework would.
        fun enterPin(pin: String) {
            val verify = Robolectric.buildActivity(VerifyAccountActivity::class.java, pinScreen).setup().get()
            verify.binding.pinField.setText(pin)
            verify.binding.buttonSubmit.performClick()
            waitUntil { verify.isFinishing }
            shadowOf(account).receiveResult(pinScreen, shadowOf(verify).resultCode, shadowOf(verify).resultIntent)
        }
        val pin = backend.pinFor("gone@example.com")
        // A PIN that differs from the real one: 111111 when the real one is 000000, otherwise
        // 000000.
        enterPin(if (pin == "000000") "111111" else "000000")
        // The wrong PIN's error appears as a dialog's message over the account screen.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text.toString() == "The PIN is incorrect or has expired." }
        enterPin(pin)
        // The right PIN deletes the account, and the account screen finishes.
        waitUntil { account.isFinishing }
        assertFalse(runBlocking { dataManager.isUserLoggedIn() })
        // A new login attempt returns a result whose exception is set.
        assertNotNull(runBlocking { dataManager.login("gone@example.com", "secret12") }.exception)
    }
}
