/*
 * Checks that analytics calls reach the FirebaseAnalytics instance, reading back the events and
 * user properties it exposes. One test runs AnalyticsInitializer and then the zq0 entry points.
 * The other test calls AnalyticsTracker.replaceValue directly and checks the share branch.
 */
package app.analytics

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.internal.ads.zq0
import com.google.firebase.analytics.FirebaseAnalytics
import com.velrobex.yunocalendar.revamp.initializer.AnalyticsInitializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val analytics = FirebaseAnalytics.getInstance(context)

    /**
     * FirebaseAnalytics.getInstance returns one shared instance, and zq0.c is static. Both are
     * reset after each test so that recorded events do not carry over.
     */
    @After fun clear() {
        zq0.c = ArrayList()
        analytics.loggedEvents.clear()
        analytics.userProperties.clear()
    }

    /** After the initializer, zq0 events, screen views and the login property reach Firebase Analytics. */
    @Test fun initializedAnalyticsLogsThroughFirebase() {
        // Runs before the zq0 calls below, so those calls go through whatever it sets up.
        AnalyticsInitializer().create(context)

        zq0.b(context, "Update App", "Clicked on Update at Settings Screen")
        zq0.c(context, "Holidays Screen")
        zq0.d(context, "Yes")

        // Each event is reduced to its name plus its Category and value parameters; a null bundle
        // yields nulls.
        val events = analytics.loggedEvents.map { (name, params) -> Triple(name, params?.getString("Category"), params?.getString("value")) }
        // The action text becomes the event name, and the screen view is logged under the fixed
        // category Screen.
        assertEquals(
            listOf(
                Triple("Clicked on Update at Settings Screen", "Update App", "Clicked on Update at Settings Screen"),
                Triple("Holidays Screen", "Screen", "Holidays Screen"),
            ),
            events,
        )
        // zq0.d sets the logged_in user property instead of logging an event, which is why only
        // two events appear above.
        assertEquals(mapOf("logged_in" to "Yes"), analytics.userProperties)
    }

    /** An event whose category or action mentions "share" is logged with a "share" parameter only. */
    @Test fun shareEventsTakeTheShareBranch() {
        AnalyticsTracker(context).replaceValue(context, "Action", "Shared Calendar")

        val (name, params) = analytics.loggedEvents.single()
        assertEquals("Shared Calendar", name)
        // Comparing the whole key set shows that no Category or value parameter was added
        // alongside share.
        assertEquals(setOf("share"), params!!.keySet())
        assertEquals("Shared Calendar", params.getString("share"))
    }
}
