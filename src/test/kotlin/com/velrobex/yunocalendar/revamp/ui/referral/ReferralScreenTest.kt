/*
 * Checks the referral screen against a local BackendServer whose URL reaches the app through a
 * system property. The data manager first registers an account, verifies it with the PIN the
 * server issued, logs in and fetches the referral code. The activity is then built, and its code
 * view is polled until it has text. The shown code must match the fetched one, and a click must
 * put that same code on the clipboard.
 */
package com.velrobex.yunocalendar.revamp.ui.referral

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The referral screen as a signed-in user opens it: their own code shows, and a tap copies it. */
@RunWith(RobolectricTestRunner::class)
class ReferralScreenTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        // A fresh server per test. Its url is read after start() and handed to the app through the
        // property.
        backend = BackendServer(0)
        backend.start()
        System.setProperty(ApiEndpointHelper.BACKEND_URL_PROPERTY, backend.url)
    }

    @After
    fun tearDown() {
        // Stopping the server and clearing the property keeps later tests from reaching a stopped
        // server.
        backend.stop()
        System.clearProperty(ApiEndpointHelper.BACKEND_URL_PROPERTY)
    }

    @Test
    fun showsTheOwnCodeAndCopiesIt() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val dataManager = (app.generatedComponent() as AppComponent).dataManagerProvider.get() as DataManagerImpl
        val code = runBlocking {
            dataManager.register("Somchai", "somchai@example.com", "secret12")
            // pinFor reads the PIN back from the server, so verification runs inside the test.
            dataManager.verifyEmailPin("somchai@example.com", backend.pinFor("somchai@example.com"))
            dataManager.login("somchai@example.com", "secret12")
            dataManager.getReferral()!!.code
        }

        val activity = Robolectric.buildActivity(ReferralActivity::class.java).setup().get()
        val codeView = activity.findViewById<TextView>(R.id.text_view_code)
        // The code view fills after the activity is set up, so waitFor polls until its text is not
        // empty.
        waitFor { codeView.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals(code, codeView.text.toString())

        codeView.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Item 0 of the primary clip must equal the code fetched before the activity opened.
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /**
     * Each round idles the main looper by 50 ms of simulated time, returns the first non-null
     * result, and sleeps 20 ms so other threads can progress. It throws after about 10 s of
     * wall-clock time.
     */
    private fun <T : Any> waitFor(found: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            found()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }
}
