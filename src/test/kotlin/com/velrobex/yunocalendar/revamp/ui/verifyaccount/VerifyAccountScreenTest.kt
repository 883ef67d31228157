/*
 * Runs the verify-account activity against a local backend server. The account is registered in
 * setUp, so the server holds a PIN for the address before each test. setUp also runs App Startup,
 * points the app at the server through a system property and fetches the data manager. tearDown
 * stops the server and clears the property. enterPin builds the activity with the email and
 * isResetPassword extras, types the PIN, idles and submits. waitFor polls for a non-null value for
 * up to ten seconds.
 */
package com.velrobex.yunocalendar.revamp.ui.verifyaccount

import android.app.Activity
import android.content.Intent
import android.app.ProgressDialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.datamanager.DataManagerImpl
import app.di.AppComponent
import backend.BackendServer
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.MyApplication
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiEndpointHelper
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The PIN screen after registration, as the user types the mailed PIN. */
@RunWith(RobolectricTestRunner::class)
class VerifyAccountScreenTest {
    private val email = "anong@example.com"
    private lateinit var backend: BackendServer
    private lateinit var dataManager: DataManagerImpl

    @Before
    fun setUp() {
        // App Startup (WorkManager, which a login schedules work on) as a device runs it with the app.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velrobex.thailandcalendar.androidx-startup")
        backend = BackendServer(0)
        backend.start()
        System.setProperty(ApiEndpointHelper.BACKEND_URL_PROPERTY, backend.url)
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        dataManager = (app.generatedComponent() as AppComponent).dataManagerProvider.get() as DataManagerImpl
        // Registering through the data manager makes the server issue the PIN without going
        // through the registration screen.
        runBlocking { dataManager.register("Anong", email, "secret12") }
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty(ApiEndpointHelper.BACKEND_URL_PROPERTY)
    }

    private fun enterPin(pin: String): VerifyAccountActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), VerifyAccountActivity::class.java)
            .putExtra("email", email).putExtra("isResetPassword", false)
        val activity = Robolectric.buildActivity(VerifyAccountActivity::class.java, intent).setup().get()
        activity.binding.pinField.setText(pin)
        // Idling before the click lets the screen handle the text change before submit runs.
        shadowOf(Looper.getMainLooper()).idle()
        activity.binding.buttonSubmit.performClick()
        return activity
    }

    @Test
    fun aWrongPinShowsTheError() {
        val pin = backend.pinFor(email)
        // Picks a PIN certain to differ from the issued one: if the server issued "000000",
        // "111111" is sent, otherwise "000000".
        val activity = enterPin(if (pin == "000000") "111111" else "000000")
        // A ProgressDialog may be up while the request runs, so only a showing dialog that is not
        // a progress dialog counts as the answer.
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !is ProgressDialog } }
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.contains("The PIN is incorrect"))
        assertFalse(activity.isFinishing)
        // The wrong PIN must leave the account unverified, so a login afterwards still returns an
        // exception.
        assertTrue(runBlocking { dataManager.login(email, "secret12") }.exception != null)
    }

    @Test
    fun theRightPinVerifiesTheAccount() {
        val pin = backend.pinFor(email)
        val activity = enterPin(pin)
        // takeIf turns false into null, so waitFor keeps polling until the activity is finishing.
        waitFor { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(pin, shadowOf(activity).resultIntent.getStringExtra("pin"))
        assertNull(runBlocking { dataManager.login(email, "secret12") }.exception)
    }

    /** The user reads the mail in another app and comes back: the countdown goes on, then offers a resend. */
    @Test
    fun theResendCountdownGoesOnWhileTheUserReadsTheMail() {
        // With every computation-scheduler request answered by this test clock, timed Rx work
        // moves only when the test advances it.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val intent = Intent(ApplicationProvider.getApplicationContext(), VerifyAccountActivity::class.java)
                .putExtra("email", email).putExtra("isResetPassword", false)
            val screen = Robolectric.buildActivity(VerifyAccountActivity::class.java, intent).setup()
            screen.pause().stop()
            // Five seconds pass while the screen is stopped, and ten more after it resumes, 15
            // seconds in all.
            clock.advanceTimeBy(5, TimeUnit.SECONDS)
            screen.restart().start().resume()
            clock.advanceTimeBy(10, TimeUnit.SECONDS)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(View.VISIBLE, screen.get().binding.textTitle.visibility)
        } finally {
            // Restoring the default scheduler handlers keeps the test clock out of later tests in
            // the same JVM.
            RxJavaPlugins.reset()
        }
    }

    private fun <T : Any> waitFor(found: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            found()?.let { return it }
            // The deadline is checked only after a try, so found always runs at least once. On
            // timeout the method throws instead of returning null.
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }
}
