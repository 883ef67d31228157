/*
 * Renders the day-details dialog composable for date key 20261210, with the app's data manager and
 * no-op callbacks. It then waits for the Constitution Day text and checks the day's lunar date
 * label. A rule chain runs an ExternalResource before the compose rule. That resource registers
 * ComponentActivity with the shadow package manager and sets up the calendar provider, so both are
 * in place when the compose rule launches its host activity.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose

import android.content.ComponentName
import android.content.Context
import android.os.Looper
import android.provider.CalendarContract
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import calendarprovider.CalendarContractProvider
import com.velrobex.yunocalendar.MyApplication
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The day-details sheet as the home screen shows it for a tapped day. */
@RunWith(RobolectricTestRunner::class)
class CalendarCellDetailsSheetTest {
    /**
     * Not annotated as a rule itself; it runs only through the rule chain below, inside the
     * ExternalResource.
     */
    val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            // The compose rule launches a ComponentActivity, and the package manager must list
            // that activity for the launch to resolve.
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
            Robolectric.setupContentProvider(CalendarContractProvider::class.java, CalendarContract.AUTHORITY)
        }
    }).around(compose)

    @Test
    fun tenthOfDecember2026ShowsConstitutionDayAndItsLunarDate() {
        val dataManager = (ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppComponent)
            .dataManagerProvider.get()
        compose.setContent {
            CalendarCellDetailsDialog(
                model = CalendarCellDetailsComposeViewModel(dataManager),
                dateKey = "20261210",
                onAddCalvoRioItemToCalendarClick = {},
                onAddEditCalendarNotes2 = {},
                onDeleteCalendarNotes2 = {},
                onReminderSettingsClick = {},
                onBirthdayClick = {},
                onAlmanacClick = {},
                onEventClick = {},
                onFindFlightClick = {},
                onAddCalendarEventClick = {},
                onRequestCalendarPermissionClick = {},
                onDismissRequest = {},
            )
        }

        // Each check advances the main looper by 100 ms so the view model's loading can go on;
        // waitUntil fails if the text has not appeared after 60 seconds.
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.onAllNodesWithText("Constitution Day").fetchSemanticsNodes().isNotEmpty()
        }
        // Lunar month 11 (the Zi month), day 2 of the Bing-Wu year; a Wu-Wu day.
        compose.onNodeWithText("\u4e19\u5348\u5e74\u5e9a\u5b50\u6708\u620a\u5348\u65e5").assertExists()
    }
}
