package com.velrobex.yunocalendar.revamp.ui.account

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import com.velrobex.yunocalendar.job.SyncCalendarNotesAndBirthdayWorker
import androidx.work.testing.WorkManagerTestInitHelper
import a3.e_2
import app.account.jobs.AccountView
import app.changepassword.ChangePasswordView
import app.datamanager.DataManagerImpl
import app.di.AppComponent
import app.loginemail.LoginEmailView
import app.registration.RegistrationView
import app.verifyaccount.VerifyAccountListener
import backend.BackendServer
import com.velrobex.yunocalendar.MyApplication
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesUploadCacheRoom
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

/** The account jobs as the screens' view models run them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var backend: BackendServer
    private lateinit var dataManager: DataManagerImpl
    private lateinit var component: AppComponent

    /** Each call a view model makes on its screen: method name and arguments. */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    @Before
    fun setUp() {
        backend = BackendServer(0)
        backend.start()
        System.setProperty(ApiEndpointHelper.BACKEND_URL_PROPERTY, backend.url)
        component = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppComponent
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context,
            Configuration.Builder().setWorkerFactory(component.workerFactory()).setExecutor(SynchronousExecutor()).build(),
        )
        dataManager = component.dataManagerProvider.get() as DataManagerImpl
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty(ApiEndpointHelper.BACKEND_URL_PROPERTY)
    }

    private fun <T> screen(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        calls.add(method.name to (args?.toList() ?: emptyList()))
        if (method.returnType == Boolean::class.javaPrimitiveType) false else null
    })

    /** Runs the main looper until the view model has called [name] on its screen. */
    private fun await(name: String): List<Any?> {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            calls.firstOrNull { it.first == name }?.let { return it.second }
            Thread.sleep(20)
        }
        throw AssertionError("no $name; calls: ${calls.map { it.first }}")
    }

    private fun register(email: String, password: String) {
        calls.clear()
        val registration = RegistrationViewModel(dataManager, e_2())
        registration.navigator = screen(RegistrationView::class.java)
        registration.email.set(email)
        registration.displayName.set("Somchai")
        registration.password.set(password)
        registration.confirmPassword.set(password)
        registration.register()
        assertEquals(email, await("openVerifyAccountScreen")[0])
        // The server prints the PIN as it would mail it.
        val verify = VerifyAccountViewModel(dataManager, e_2())
        verify.navigator = screen(VerifyAccountListener::class.java)
        verify.email = email
        val pin = backend.pinFor(email)
        verify.errorMessage.set(pin)
        runBlocking { verify.verify() }
        assertEquals(listOf(email, pin), await("onVerifyResult"))
    }

    private fun login(email: String, password: String): LoginEmailViewModel {
        calls.clear()
        val login = LoginEmailViewModel(dataManager, e_2())
        login.navigator = screen(LoginEmailView::class.java)
        login.login(email, password, false)
        return login
    }

    @Test
    fun registerVerifyLogInAndTheProfileShows() {
        register("somchai@example.com", "secret12")
        login("somchai@example.com", "secret12")
        assertEquals(listOf(true), await("showConfirmation"))

        val account = AccountViewModel(dataManager, e_2())
        AccountViewModel.bindProfile(account, dataManager.getUserProfile()!!, Robolectric.buildActivity(Activity::class.java).get())
        assertEquals("Somchai", account.name.get())
        assertEquals("somchai@example.com", account.email.get())
        assertTrue(account.isEmailLogin.get())
    }

    @Test
    fun aWrongPasswordShowsTheError() {
        register("malee@example.com", "secret12")
        login("malee@example.com", "wrong-one")
        assertEquals("The email or password is incorrect.", (await("handleError")[0] as Throwable).message)
        assertFalse(runBlocking { dataManager.isUserLoggedIn() })
    }

    @Test
    fun anUnverifiedEmailOpensThePinScreen() {
        val registration = RegistrationViewModel(dataManager, e_2())
        registration.navigator = screen(RegistrationView::class.java)
        registration.email.set("new@example.com")
        registration.password.set("secret12")
        registration.confirmPassword.set("secret12")
        registration.register()
        await("openVerifyAccountScreen")
        login("new@example.com", "secret12")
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
        assertEquals("Your password has been changed.", await("showAlertDialog")[1])

        runBlocking { dataManager.requestPasswordReset("nok@example.com") }
        val reset = ChangePasswordViewModel(dataManager, e_2())
        reset.navigator = screen(ChangePasswordView::class.java)
        reset.isResetPasswordFlag.set(true)
        reset.email = "nok@example.com"
        reset.pin = backend.pinFor("nok@example.com")
        reset.newPasswordText.set("reset5678")
        reset.confirmPasswordText.set("reset5678")
        reset.submit()
        assertEquals(listOf("nok@example.com"), await("showError"))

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
        assertEquals("The two passwords are not the same.", change.confirmPasswordError.get())
        assertTrue(calls.isEmpty())
    }

    @Test
    fun aNoteSyncedOnOneInstallComesBackOnAFreshOne() {
        register("dao@example.com", "secret12")
        val date = Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, 20) }
        runBlocking {
            dataManager.login("dao@example.com", "secret12")
            // The sync that the login enqueues runs apart; it must end before the "fresh install".
            waitUntil { syncAfterLoginEnded() }
            dataManager.saveCalendarNotesRoom(date, "Dentist 10:00", false)
            dataManager.insertNotesUploadCache(listOf(CalendarNotesUploadCacheRoom("20261220", "Dentist 10:00")))
            TestListenableWorkerBuilder.from(context, SyncCalendarNotesAndBirthdayWorker::class.java)
                .setWorkerFactory(component.workerFactory()).build().doWork()
            // A fresh install: no notes, no upload cache, nobody logged in.
            dataManager.deleteCalendarNotesRoom(date)
            dataManager.deleteAllNotes()
            dataManager.clearUserSession()
            assertTrue(dataManager.getCalendarNotesRoom(date)?.notes.isNullOrEmpty())

            dataManager.login("dao@example.com", "secret12")
            waitUntil { !dataManager.getCalendarNotesRoom(date)?.notes.isNullOrEmpty() }
            assertEquals("Dentist 10:00", dataManager.getCalendarNotesRoom(date)?.notes)
        }
    }

    private fun syncAfterLoginEnded() = WorkManager.getInstance(context)
        .getWorkInfosForUniqueWork("SyncCalendarNotesAndBirthdayWorker").get().all { it.state.isFinished }

    private suspend fun waitUntil(condition: suspend () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(50)
    }

    @Test
    fun aReferralCodeAppliesOnce() {
        register("friend@example.com", "secret12")
        runBlocking { dataManager.login("friend@example.com", "secret12") }
        val code = dataManager.getReferral()!!.code
        runBlocking { dataManager.clearUserSession() }
        register("newcomer@example.com", "secret12")
        runBlocking { dataManager.login("newcomer@example.com", "secret12") }

        val form = ReferralFormViewModel(dataManager, e_2())
        form.navigator = screen(ReferralNavigator::class.java)
        form.referral = dataManager.getReferral()
        form.referralCode.set(code)
        form.onDoneClicked()
        assertEquals("7", Regex("\\d+").find(await("showAlertDialog")[1] as String)!!.value)

        calls.clear()
        form.onDoneClicked()
        assertEquals("A referral code was already applied to this account.", (await("handleError")[0] as Throwable).message)
    }

    @Test
    fun deleteTheAccount() {
        register("gone@example.com", "secret12")
        runBlocking {
            dataManager.login("gone@example.com", "secret12")
            dataManager.requestAccountDeletion()
        }
        val account = AccountViewModel(dataManager, e_2())
        account.navigator = screen(AccountView::class.java)
        account.pin = backend.pinFor("gone@example.com")
        account.deleteAccount()
        await("finishSafely")
        assertFalse(runBlocking { dataManager.isUserLoggedIn() })
        assertNotNull(runBlocking { dataManager.login("gone@example.com", "secret12") }.exception)
    }
}
