/*
 * Starts a local BackendServer and points the app at it through a system property. It then
 * registers and logs in an account through the application's own data manager before building
 * AccountActivity. The test pumps the main looper until the e-mail field fills, then checks the
 * e-mail and name shown against the account. tearDown stops the server and clears the property, so
 * a later test in the same JVM never sees the old URL.
 */
package com.velrobex.yunocalendar.revamp.ui.account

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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The account screen after an e-mail login: the profile shows. */
@RunWith(RobolectricTestRunner::class)
class AccountScreenTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = BackendServer(0)
        // The server is started before its url is read into the property, so the activity's
        // requests reach the running server.
        backend.start()
        System.setProperty(ApiEndpointHelper.BACKEND_URL_PROPERTY, backend.url)
        // App Startup's initializers (Iconify's fonts for the menu icon), as the app's start runs them.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velrobex.thailandcalendar.androidx-startup")
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty(ApiEndpointHelper.BACKEND_URL_PROPERTY)
    }

    @Test
    fun showsTheProfileOfTheLoggedInUser() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val dataManager = (app.generatedComponent() as AppComponent).dataManagerProvider.get() as DataManagerImpl
        // Runs blocking and in this order (register, verify with the server's PIN for that
        // address, log in), so the session exists before the activity is built.
        runBlocking {
            dataManager.register("Somchai", "somchai@example.com", "secret12")
            dataManager.verifyEmailPin("somchai@example.com", backend.pinFor("somchai@example.com"))
            dataManager.login("somchai@example.com", "secret12")
        }

        val activity = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        val email = activity.findViewById<TextView>(R.id.text_view_email)
        // The profile arrives after the activity is set up; an empty e-mail field counts as not
        // yet loaded and keeps the wait going.
        waitFor { email.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("somchai@example.com", email.text.toString())
        assertEquals("Somchai", activity.findViewById<TextView>(R.id.text_view_name).text.toString())
    }

    /**
     * Each round lets 50 ms of main-looper time pass, then returns the first non-null value of
     * found(). After 10 s of wall time it throws AssertionError("timed out"). The 20 ms sleep
     * leaves other threads time to post their results.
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
