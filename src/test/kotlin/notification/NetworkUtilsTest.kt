/*
 * Posts an announcement through NetworkUtils under notification id 7 and checks that its tap
 * intent opens the splash screen, carrying title, body and website URL as extras.
 */
package notification

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.velrobex.yunocalendar.revamp.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetworkUtilsTest {
    /** Tapping an announcement starts the app at its launcher with the message, for the announcement dialog. */
    @Test fun announcementTapStartsTheAppWithTheMessage() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        NetworkUtils(context).showNotificationMessage("Calendar 2027", "Next year's holidays are in", "", "example.org/2027", null, 7)

        // The notification is looked up by the id passed as the last argument.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(7)
        // The shadow exposes the intent the pending intent would send when the notification is
        // tapped.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        assertEquals("Calendar 2027", tap.getStringExtra("title"))
        assertEquals("Next year's holidays are in", tap.getStringExtra("body"))
        assertEquals("example.org/2027", tap.getStringExtra("websiteUrl"))
    }
}
