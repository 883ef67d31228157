/*
 * Drives the registration activity against a local backend server and checks that submitting the
 * form opens the PIN screen. setUp starts the server and puts its URL in a system property before
 * any activity is built, so the app's requests reach it. tearDown stops the server and clears the
 * property, so later tests don't inherit it. The test fills the four fields and taps register,
 * then polls until the activity records a start that expects a result. Last, it asks the server
 * whether it issued a PIN for the address.
 */
package com.velrobex.yunocalendar.revamp.ui.registration

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiEndpointHelper
import com.velrobex.yunocalendar.revamp.ui.verifyaccount.VerifyAccountActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The registration screen as a new user fills it in. */
@RunWith(RobolectricTestRunner::class)
class RegistrationScreenTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = BackendServer(0)
        backend.start()
        System.setProperty(ApiEndpointHelper.BACKEND_URL_PROPERTY, backend.url)
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty(ApiEndpointHelper.BACKEND_URL_PROPERTY)
    }

    @Test
    fun aNewAccountGoesOnToThePinScreen() {
        val activity = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.edit_text_name).setText("Anong")
        activity.findViewById<EditText>(R.id.edit_text_email).setText("anong@example.com")
        activity.findViewById<EditText>(R.id.edit_text_password).setText("secret12")
        activity.findViewById<EditText>(R.id.edit_text_confirm_password).setText("secret12")
        activity.findViewById<TextView>(R.id.button_register).performClick()

        // Each round runs 50 ms of main-looper time and sleeps 20 ms of real time, so work on
        // other threads can finish. After 10 seconds the loop stops, and a null start then fails
        // the test at the !! below.
        val end = System.currentTimeMillis() + 10_000
        var started = shadowOf(activity).nextStartedActivityForResult
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            started = shadowOf(activity).nextStartedActivityForResult
        }
        assertEquals(VerifyAccountActivity::class.java.name, started!!.intent.component!!.className)
        assertEquals("anong@example.com", started.intent.getStringExtra("email"))
        // The server issued the PIN it would mail.
        assertNotNull(backend.pinFor("anong@example.com"))
    }
}
