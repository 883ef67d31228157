/*
 * Runs the e-mail login activity against a local BackendServer: setUp starts it, points
 * ApiEndpointHelper's URL property at its url, and registers and verifies an account through the
 * real data manager, using the PIN the server issued. Each test fills the email and password
 * fields, taps login and polls the main looper. A wrong password must show a non-progress alert
 * with the error text while the activity stays open; a right one must finish the activity with
 * RESULT_OK. tearDown stops the server and clears the property after each test.
 */
package com.velrobex.yunocalendar.revamp.ui.loginemail

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.datamanager.DataManagerImpl
import app.di.AppComponent
import backend.BackendServer
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.MyApplication
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiEndpointHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/** The e-mail login screen as a user fills it in. */
@RunWith(RobolectricTestRunner::class)
class LoginEmailScreenTest {
    /**
     * Both are set in setUp before each test.
     */
    private lateinit var backend: BackendServer
    private lateinit var dataManager: DataManagerImpl

    @Before
    fun setUp() {
        // App Startup (WorkManager, which a login schedules work on) as a device runs it with the app.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velrobex.thailandcalendar.androidx-startup")
        backend = BackendServer(0)
        backend.start()
        // The property is set before the first request of the test, so the registration and login
        // calls below go to this server.
        System.setProperty(ApiEndpointHelper.BACKEND_URL_PROPERTY, backend.url)
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        dataManager = (app.generatedComponent() as AppComponent).dataManagerProvider.get() as DataManagerImpl
        // The account must exist and be verified before the screen tries to log in with it.
        runBlocking {
            dataManager.register("Somchai", "somchai@example.com", "secret12")
            // pinFor reads the PIN the server issued for that address, so it needs the register
            // call first.
            dataManager.verifyEmailPin("somchai@example.com", backend.pinFor("somchai@example.com"))
        }
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty(ApiEndpointHelper.BACKEND_URL_PROPERTY)
    }

    private fun logIn(password: String): Activity {
        // setup() takes the activity through create, start and resume and makes it visible.
        val activity = Robolectric.buildActivity(LoginEmailActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.edit_text_email).setText("somchai@example.com")
        activity.findViewById<EditText>(R.id.edit_text_password).setText(password)
        // The click only starts the login; its outcome arrives through main-looper work that the
        // tests wait for.
        activity.findViewById<TextView>(R.id.button_login).performClick()
        return activity
    }

    @Test
    fun aWrongPasswordShowsTheError() {
        val activity = logIn("wrong-password")
        // The progress dialog shown during login is an AlertDialog too, so it is excluded; only a
        // showing error alert ends the wait.
        val dialog = waitFor { (ShadowAlertDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it !is ProgressDialog } }
        // android.R.id.message is the alert's message view.
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        // The message is also passed as the assertion's text, so a failure shows what was
        // displayed.
        assertTrue(message, message.contains("The email or password is incorrect"))
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun aCorrectPasswordClosesTheScreen() {
        val activity = logIn("secret12")
        // takeIf turns false into null, so waitFor keeps polling until the activity is finishing.
        waitFor { activity.isFinishing.takeIf { it } }
        assertTrue(shadowOf(activity).resultCode == Activity.RESULT_OK)
    }

    /**
     * Returns the first non-null result; the 10 s deadline is checked only after each try, so at
     * least one try always runs.
     */
    private fun <T : Any> waitFor(found: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Advances the main looper's clock by 50 ms and runs whatever falls due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            found()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }
}
