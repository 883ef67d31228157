package notification

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationDialogFragmentTest {

    private fun show(websiteUrl: String?, onDismiss: () -> Unit = {}): AlertDialog {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        NotificationDialogFragment.newInstance("New data", "The 2027 calendar is ready.", null, websiteUrl) { onDismiss() }
            .show(activity.supportFragmentManager, "NotificationDFrgmt")
        shadowOf(Looper.getMainLooper()).idle()
        return (activity.supportFragmentManager.findFragmentByTag("NotificationDFrgmt") as NotificationDialogFragment).dialog as AlertDialog
    }

    @Test
    fun anAnnouncementShowsItsTextAndTellsWhenDismissed() {
        var dismissed = false
        val dialog = show(null) { dismissed = true }

        assertEquals("The 2027 calendar is ready.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(android.view.View.GONE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).visibility)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(dismissed)
    }

    @Test
    fun theWebsiteButtonOpensTheLink() {
        val dialog = show("https://example.org/news")

        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://example.org/news", started.dataString)
    }
}
