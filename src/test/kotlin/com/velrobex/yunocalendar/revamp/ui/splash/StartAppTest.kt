package com.velrobex.yunocalendar.revamp.ui.splash

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.Button
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.databinding.SplashBinding
import app.di.AppComponent
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.MyApplication
import com.velrobex.yunocalendar.model.InstallationRecord
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import databinding.ActivityOnBoardingBinding
import databinding.DialogFragmentNotificationBinding
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Starts the app from its launcher intent as a new user: splash, onboarding (terms, last step), then
 * home; a second start goes straight home. A PNG of each screen reached goes to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    private val home = "com.velrobex.yunocalendar.revamp.ui.main.Main2Activity"
    private var shot = 0

    /** Until the app's binder mapper (com.velrobex.yunocalendar.DataBinderMapperImpl) is built, the start layouts join here. */
    private class StartLayoutsMapper : DataBinderMapper() {
        override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? = when (layoutId) {
            R.layout.activity_splash -> SplashBinding(component, view)
            R.layout.activity_on_boarding -> ActivityOnBoardingBinding(component, view)
            R.layout.dialog_fragment_notification -> DialogFragmentNotificationBinding(component, view)
            else -> null
        }
        override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>?, layoutId: Int): ViewDataBinding? = null
        override fun getLayoutId(tag: String?): Int = 0
        override fun convertBrIdToString(localId: Int): String? = null
    }

    init {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velrobex.thailandcalendar.androidx-startup")
        val mapper = DataBindingUtil::class.java.getDeclaredField("sMapper").apply { isAccessible = true }.get(null)
        (mapper as MergedDataBinderMapper).addMapper(StartLayoutsMapper())
    }

    private fun save(activity: Activity, name: String) {
        ShadowLooper.idleMainLooper()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/%02d-%s.png".format(++shot, name)).apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Runs the main thread until the activity starts its next screen (returned) or the condition holds. */
    private fun waitFor(activity: Activity, until: () -> Boolean = { false }): Intent? {
        repeat(1000) {
            ShadowLooper.idleMainLooper()
            if (shadowOf(activity).peekNextStartedActivity() != null) return shadowOf(activity).nextStartedActivity
            if (until()) return null
            Thread.sleep(10)
        }
        return null
    }

    private fun startApp(): Intent {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val next = waitFor(splash)!!
        save(splash, "splash")
        return next
    }

    @Test fun firstStartRunsOnboardingToHomeAndTheNextStartGoesStraightHome() {
        val dataManager = (app.generatedComponent() as AppComponent).dataManagerImplProvider.get()
        runBlocking {
            dataManager.saveUserProfile(UserProfile())
            dataManager.saveInstallationRecord(InstallationRecord())
        }

        val onboardingIntent = startApp()
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(onboardingIntent.component!!.className) as Class<Activity>
        val onboarding = Robolectric.buildActivity(screen, onboardingIntent).setup().get()
        val next = onboarding.findViewById<Button>(R.id.next_button)
        waitFor(onboarding) { next.isShown }
        assertEquals(onboarding.getString(R.string.onboarding_accept), next.text)
        save(onboarding, "onboarding-terms")

        next.performClick()
        waitFor(onboarding) { next.text == onboarding.getString(R.string.onboarding_start) }
        save(onboarding, "onboarding-last-step")

        next.performClick()
        assertEquals(home, waitFor(onboarding)!!.component!!.className)
        assertEquals(home, startApp().component!!.className)
    }

    /** A pushed announcement opens as a dialog with its title, text and link. */
    @Test fun announcementDialogShowsTheMessage() {
        val host = Robolectric.buildActivity(com.velrobex.yunocalendar.revamp.ui.onboarding.OnBoardingActivity::class.java).setup().get()
        notification.NotificationDialogFragment.newInstance("Calendar 2027", "Next year's holidays are in", "", "example.org/2027", null)
            .show(host.supportFragmentManager, "NotificationDFrgmt")
        ShadowLooper.idleMainLooper()
        val dialog = (host.supportFragmentManager.findFragmentByTag("NotificationDFrgmt") as androidx.fragment.app.DialogFragment).requireView()
        assertEquals("Calendar 2027", dialog.findViewById<android.widget.TextView>(R.id.title_text).text.toString())
        assertEquals("Next year's holidays are in", dialog.findViewById<android.widget.TextView>(R.id.message_text).text.toString())
        assertEquals("example.org/2027", dialog.findViewById<android.widget.TextView>(R.id.text_view_website).text.toString())
    }
}
