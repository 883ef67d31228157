/*
 * Runs the app's start-up flow under Robolectric with native graphics, so each screen can be drawn
 * to a PNG. The init block registers the App Startup and calendar content providers before any
 * activity is built. Each test builds activities by hand, and waitFor pumps the main looper until
 * an activity start is recorded. The next activity is then built from the captured intent.
 * clearStores resets the profile and installation-record stores so a start looks like a fresh
 * install.
 */
package com.velrobex.yunocalendar.revamp.ui.splash

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.CalendarContract
import android.view.View
import android.widget.Button
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.startup.InitializationProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import calendarprovider.CalendarContractProvider
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.MyApplication
import com.velrobex.yunocalendar.revamp.data.local.prefs.model.InstallationRecordSerializer
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfileSerializer
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import com.velrobex.yunocalendar.revamp.ui.onboarding.OnBoardingActivity
import com.velrobex.yunocalendar.revamp.ui.referralform.ReferralFormActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.Calendar
import java.util.Locale

/**
 * Starts the app from its launcher intent as a new user (stores cleared first): splash, onboarding
 * (terms, last step), then home from the intent onboarding starts; a second start goes straight home.
 * A PNG of each screen reached goes to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    private val home = Main2Activity::class.java.name
    /**
     * Raised before each file name is made, so within one test object the PNGs are numbered 01, 02
     * and so on.
     */
    private var shot = 0

    init {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velrobex.thailandcalendar.androidx-startup")
        Robolectric.setupContentProvider(CalendarContractProvider::class.java, CalendarContract.AUTHORITY)
    }

    /** The stores outlive a test in this JVM: back to what a fresh install reads (no profile, no installation record). */
    private fun clearStores() = runBlocking {
        val component = app.generatedComponent() as AppComponent
        component.userProfileDataStoreProvider.get().updateData { UserProfileSerializer.defaultValue }
        component.installationRecordDataStoreProvider.get().updateData { InstallationRecordSerializer.defaultValue }
    }

    private fun save(activity: Activity, name: String) {
        ShadowLooper.idleMainLooper()
        val view = activity.window.decorView
        // A view not yet laid out has width or height 0, and createBitmap rejects 0, so each side
        // is raised to at least 1.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // %02d pads the counter: shot 3 and the name "home" give target/screens/03-home.png,
        // relative to the working directory. mkdirs creates the folder on first use.
        val file = File("target/screens/%02d-%s.png".format(++shot, name)).apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Runs the main thread until the activity starts its next screen (returned) or the condition holds. */
    private fun waitFor(activity: Activity, until: () -> Boolean = { false }): Intent? {
        // At most 1000 rounds with a 10 ms sleep each. peek is checked first, so a start is
        // consumed only when one exists. A recorded start wins over the condition when both hold.
        repeat(1000) {
            ShadowLooper.idleMainLooper()
            if (shadowOf(activity).peekNextStartedActivity() != null) return shadowOf(activity).nextStartedActivity
            if (until()) return null
            Thread.sleep(10)
        }
        return null
    }

    private fun startApp(): Intent {
        // The package manager's launcher intent, so the app starts the way the home screen starts
        // it.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // The screenshot is taken only after the splash has started its next screen.
        val next = waitFor(splash)!!
        save(splash, "splash")
        return next
    }

    @Test fun firstStartRunsOnboardingToHomeAndTheNextStartGoesStraightHome() {
        clearStores()

        val onboardingIntent = startApp()
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(onboardingIntent.component!!.className) as Class<Activity>
        val onboarding = Robolectric.buildActivity(screen, onboardingIntent).setup().get()
        val next = onboarding.findViewById<Button>(R.id.next_button)
        // No start is expected here; the wait ends once the button is shown.
        waitFor(onboarding) { next.isShown }
        assertEquals(onboarding.getString(R.string.onboarding_accept), next.text)
        save(onboarding, "onboarding-terms")

        next.performClick()
        // The same button moves through the steps, and its text changing to the start label marks
        // the last step.
        waitFor(onboarding) { next.text == onboarding.getString(R.string.onboarding_start) }
        save(onboarding, "onboarding-last-step")

        next.performClick()
        val homeIntent = waitFor(onboarding)!!
        assertEquals(home, homeIntent.component!!.className)
        // Home counts as ready once a node with the current month's English name is also selected.
        val month = Calendar.getInstance().getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH)!!
        ActivityScenario.launch<Main2Activity>(homeIntent).use { scenario ->
            compose.waitUntil(30_000) { compose.onAllNodes(hasText(month) and isSelected()).fetchSemanticsNodes().isNotEmpty() }
            scenario.onActivity { save(it, "home") }
        }
        // By the second start the stores hold what onboarding wrote, so the splash is expected to
        // go straight home.
        assertEquals(home, startApp().component!!.className)
    }

    /** A first login from onboarding opens the referral form; once the form returns, home opens. */
    @Test fun aFirstLoginFromOnboardingGoesThroughTheReferralFormToHome() {
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        onboarding.findViewById<View>(R.id.button_login).performClick()
        val login = shadowOf(onboarding).nextStartedActivityForResult
        // RESULT_OK with isFirstLogin set is the result that should send onboarding on to the
        // referral form.
        shadowOf(onboarding).receiveResult(login.intent, Activity.RESULT_OK, Intent().putExtra("isFirstLogin", true))

        val referral = shadowOf(onboarding).nextStartedActivityForResult
        assertEquals(ReferralFormActivity::class.java.name, referral.intent.component!!.className)
        shadowOf(onboarding).receiveResult(referral.intent, Activity.RESULT_OK, null)
        assertEquals(home, waitFor(onboarding)?.component?.className)
    }

    /** A pushed announcement opens as a dialog with its title, text and link. */
    @Test fun announcementDialogShowsTheMessage() {
        val host = Robolectric.buildActivity(com.velrobex.yunocalendar.revamp.ui.onboarding.OnBoardingActivity::class.java).setup().get()
        notification.NotificationDialogFragment.newInstance("Calendar 2027", "Next year's holidays are in", "", "example.org/2027", null)
            .show(host.supportFragmentManager, "NotificationDFrgmt")
        // show commits the fragment transaction asynchronously. Idling creates the dialog's view,
        // so requireView succeeds.
        ShadowLooper.idleMainLooper()
        val dialog = (host.supportFragmentManager.findFragmentByTag("NotificationDFrgmt") as androidx.fragment.app.DialogFragment).requireView()
        assertEquals("Calendar 2027", dialog.findViewById<android.widget.TextView>(R.id.title_text).text.toString())
        assertEquals("Next year's holidays are in", dialog.findViewById<android.widget.TextView>(R.id.message_text).text.toString())
        assertEquals("example.org/2027", dialog.findViewById<android.widget.TextView>(R.id.text_view_website).text.toString())
    }
}
