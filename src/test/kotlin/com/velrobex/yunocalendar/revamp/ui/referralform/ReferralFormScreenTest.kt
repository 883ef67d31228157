/*
 * Runs the referral form against a local BackendServer. One account signs up to obtain a referral
 * code, the session is cleared, and a second account signs up and opens ReferralFormActivity.
 * Views are found by walking the decor view tree rather than by id. The first account's code is
 * typed and submitted, and the test expects an AlertDialog announcing the reward. Confirming that
 * dialog must finish the activity with RESULT_OK. Every wait goes through waitFor, which idles the
 * main looper between polls.
 */
package com.velrobex.yunocalendar.revamp.ui.referralform

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.datamanager.DataManagerImpl
import app.di.AppComponent
import backend.BackendServer
import com.velrobex.yunocalendar.MyApplication
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiEndpointHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The referral form as a new user runs it after the first login: type a friend's code, apply it once. */
@RunWith(RobolectricTestRunner::class)
class ReferralFormScreenTest {
    private lateinit var backend: BackendServer
    private lateinit var dataManager: DataManagerImpl

    @Before
    fun setUp() {
        // Each test gets its own server, and its url is passed to the app before the data manager
        // is taken from the component.
        backend = BackendServer(0)
        backend.start()
        System.setProperty(ApiEndpointHelper.BACKEND_URL_PROPERTY, backend.url)
        val component = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppComponent
        dataManager = component.dataManagerProvider.get() as DataManagerImpl
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty(ApiEndpointHelper.BACKEND_URL_PROPERTY)
    }

    /**
     * Register, verify with the PIN read back from the server, then log in. Calls made afterwards
     * run as this account.
     */
    private fun signUp(email: String) = runBlocking {
        dataManager.register("Somchai", email, "secret12")
        dataManager.verifyEmailPin(email, backend.pinFor(email))
        dataManager.login(email, "secret12")
    }

    @Test
    fun friendsCodeAppliesOnceAndTheFormClosesWithSuccess() {
        signUp("friend@example.com")
        // The code belongs to the first account and is read while that account is still signed in.
        val code = dataManager.getReferral()!!.code
        // Clearing the session lets the second signUp act as a different user, who then applies
        // the first one's code.
        runBlocking { dataManager.clearUserSession() }
        signUp("newcomer@example.com")

        val controller = Robolectric.buildActivity(ReferralFormActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        // findView returns the first EditText in tree order, which is taken to be the code field.
        val field = waitFor { findView<EditText>(root) }
        // Waits for a TextView mentioning the seven ad-free days, so the form's content is shown
        // before the code is typed.
        waitFor { findView<TextView>(root) { it.text.contains("7 ad-free days") } }

        field.setText(code)
        // The first Button in tree order is clicked as the submit button.
        waitFor { findView<Button>(root) }.performClick()
        // getLatestDialog returns the most recently shown dialog. Polling until it is a showing
        // AlertDialog waits for the result of the submit.
        val applied = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        val message = applied.findViewById<TextView>(android.R.id.message)!!.text.toString()
        // The message doubles as the assertion text, so a failure reports what the dialog actually
        // said.
        assertTrue(message, message.contains("You have received 7 ad-free days"))
        applied.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // takeIf turns false into null, so waitFor keeps polling until the activity is finishing.
        waitFor { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    /**
     * reified T keeps the is-check at runtime, and match runs only on views that pass it. allViews
     * lists the root first, then each child's subtree depth-first.
     */
    private inline fun <reified T : View> findView(root: View, crossinline match: (T) -> Boolean = { true }): T? =
        allViews(root).firstOrNull { it is T && match(it) } as T?

    private fun allViews(root: View): List<View> =
        listOf(root) + if (root is android.view.ViewGroup) (0 until root.childCount).flatMap { allViews(root.getChildAt(it)) } else emptyList()

    /**
     * Polls like its twin in the referral screen test: 50 ms of looper time per round, a 20 ms
     * sleep, and an AssertionError after about 10 s.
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
