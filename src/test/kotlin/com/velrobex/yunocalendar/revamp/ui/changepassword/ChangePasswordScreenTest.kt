/*
 * Runs the change-password activity against a local BackendServer and reads the message of the
 * dialog that answers each submit. setUp starts the server and points the app at it through a
 * system property. It then registers, verifies and logs in one account, so the screen has a
 * session. tearDown stops the server and clears the property. change fills the three fields,
 * clicks submit, and pumps the main looper until a non-progress dialog shows or ten seconds pass.
 */
package com.velrobex.yunocalendar.revamp.ui.changepassword

import android.app.ProgressDialog
import android.os.Looper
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The change-password screen of a logged-in e-mail account. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordScreenTest {
    private val email = "malee@example.com"
    private lateinit var backend: BackendServer
    private lateinit var dataManager: DataManagerImpl

    @Before
    fun setUp() {
        // App Startup (WorkManager, which a login schedules work on) as a device runs it with the app.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velrobex.thailandcalendar.androidx-startup")
        backend = BackendServer(0)
        backend.start()
        // Set before any data-manager call, so the register, verify and login below go to this
        // server.
        System.setProperty(ApiEndpointHelper.BACKEND_URL_PROPERTY, backend.url)
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        // The cast fails with a ClassCastException if the provider hands out any other
        // implementation.
        dataManager = (app.generatedComponent() as AppComponent).dataManagerProvider.get() as DataManagerImpl
        runBlocking {
            dataManager.register("Malee", email, "secret12")
            // The server supplies the PIN it issued for this address, so verification needs no
            // real mail.
            dataManager.verifyEmailPin(email, backend.pinFor(email))
            // Logging in comes last, because the screen under test needs a logged-in session.
            dataManager.login(email, "secret12")
        }
    }

    @After
    fun tearDown() {
        backend.stop()
        // Cleared so later tests that read the property do not reach a stopped server.
        System.clearProperty(ApiEndpointHelper.BACKEND_URL_PROPERTY)
    }

    /** Fills the form and saves; returns the message of the dialog that answers. */
    private fun change(current: String, new: String): String {
        // setup() runs create, start and resume, so the fields exist before they are filled.
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.edit_text_old_password).text = current
        activity.findViewById<TextView>(R.id.edit_text_new_password).text = new
        activity.findViewById<TextView>(R.id.edit_text_confirm_password).text = new
        activity.findViewById<TextView>(R.id.button_submit).performClick()
        // The deadline is wall time, since the request runs on real threads outside the looper's
        // clock.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Advances the main looper's clock by 50 ms each pass, so the answer's posted and
            // delayed main-thread work runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // A ProgressDialog shown while the request runs is skipped; only a showing dialog of
            // another type counts as the answer.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !is ProgressDialog }?.let {
                return it.findViewById<TextView>(android.R.id.message)!!.text.toString()
            }
            // Without this check, an answer that never comes would keep the loop running forever.
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            // The short sleep gives background threads time to progress between looper passes.
            Thread.sleep(20)
        }
    }

    @Test
    fun theCurrentPasswordChangesIt() {
        assertEquals("Your password has been changed.", change("secret12", "changed34"))
        // Clearing the session first makes the new password prove itself on a fresh login, not
        // only through the session already held.
        runBlocking { dataManager.clearUserSession() }
        // login returns a result whose exception is null when it succeeds.
        assertNull(runBlocking { dataManager.login(email, "changed34") }.exception)
    }

    @Test
    fun aWrongCurrentPasswordShowsTheError() {
        assertEquals("The current password is incorrect.", change("not-mine1", "changed34"))
    }
}
