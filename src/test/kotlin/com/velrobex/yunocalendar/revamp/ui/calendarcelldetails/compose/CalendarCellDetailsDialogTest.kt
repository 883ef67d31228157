package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose

import android.provider.CalendarContract
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import calendarprovider.CalendarContractProvider
import com.velrobex.yunocalendar.MyApplication
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf
import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import org.junit.Test
import android.os.Looper
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalendarCellDetailsDialogTest {
    val compose = createComposeRule()

    /** The compose rule starts a bare ComponentActivity, which the app's manifest does not list. */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }).around(compose)

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(CalendarContractProvider::class.java, CalendarContract.AUTHORITY)
    }

    @Test
    fun detailsOfAFullMoonDayShowItsPhase() {
        showDetails("20261224") {}

        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.onAllNodesWithText("Full moon", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
    }

    private fun showDetails(dateKey: String, onFestivalClick: (CalvoRioItem) -> Unit) {
        val dataManager = (ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppComponent)
            .dataManagerProvider.get()
        compose.setContent {
            CalendarCellDetailsDialog(
                model = CalendarCellDetailsComposeViewModel(dataManager),
                dateKey = dateKey,
                onAddCalvoRioItemToCalendarClick = onFestivalClick,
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
    }
}
