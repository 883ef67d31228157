/*
 * Renders Interactive2Screen with the route key "long-weekend" for 2026 and checks the listed long
 * weekends by counting text nodes. The rule chain registers ComponentActivity with the shadow
 * package manager before the compose rule launches it. count advances the main looper by 100 ms
 * before each lookup so that delayed loads can land, and it looks in the unmerged tree so each
 * text node is counted on its own.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import android.content.ComponentName
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.velrobex.yunocalendar.MyApplication
import navigation.NavControllerNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LongWeekendScreenTest {
    /**
     * Not annotated as a rule itself: it runs inside the chain below, after the activity is
     * registered.
     */
    val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }).around(compose)

    /** The years tab's "long weekends" item for 2026 opens this route: the long weekends with their days. */
    @Test fun longWeekendsOf2026ListTheirDays() {
        val dataManager =
            (ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppComponent).dataManagerProvider.get()
        // "data" carries "long-weekend" in place of a month number, which selects the long-weekend
        // list for the year.
        val model = Interactive2ViewModel(SavedStateHandle(mapOf("year" to "2026", "data" to "long-weekend")), NavControllerNavigator(), dataManager)
        compose.setContent {
            Interactive2Screen(
                isLoading = false,
                onAddCalvoRioItemIntoCalendar = {},
                onReminderSettingsClick = {},
                onBirthdayClick = {},
                onAlmanacClick = {},
                onEventClick = {},
                onFindFlightClick = {},
                onAddCalendarEventClick = {},
                onRequestCalendarPermissionClick = {},
                onRegionTextClicked = {},
                onBackClick = {},
                model = model,
                handler = null,
            )
        }

        // Chakri Memorial Day showing means the list has loaded.
        compose.waitUntil(30_000) { count("Chakri Memorial Day") > 0 }
        // hasText without substring needs a node text equal to the whole name, so exactly three
        // nodes must read "Songkran Festival".
        assertEquals(3, count("Songkran Festival"))
        // At least one node's text must be exactly "April".
        assertTrue(count("April") > 0)
    }

    private fun count(text: String): Int {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // useUnmergedTree counts every text node separately rather than the merged items that
        // contain them.
        return compose.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().size
    }
}
