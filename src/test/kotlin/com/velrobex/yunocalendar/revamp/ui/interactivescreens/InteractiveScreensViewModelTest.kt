/*
 * Drives the interactive screen's view model and the cell-details view model directly, with no
 * activity, to check that a tapped day reaches the details with its holiday. A reflective proxy
 * stands in for the screen's view interface: it records each day passed to showDialog and turns
 * any handleError call into a test failure. The test polls the main looper until the dialog call
 * arrives, then binds that day into a new details view model and polls again until its festival
 * items are filled.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.calendar.view.CalendarDayInfo
import app.di.AppComponent
import com.velrobex.yunocalendar.MyApplication
import com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.CalendarCellDetailsViewModel
import interactive.InteractiveScreensView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class InteractiveScreensViewModelTest {
    /** Tapping 10 Dec 2026 loads that day and its details show the date and its one holiday. */
    @Test fun tappedCellOpensItsDetails() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val manager = (app.generatedComponent() as AppComponent).dataManagerProvider.get()
        val vm = InteractiveScreensViewModel(manager, a3.e_2())
        val shown = ArrayList<CalendarDayInfo>()
        // Every method of InteractiveScreensView is answered by this one lambda, which returns
        // null, so only showDialog and handleError have any effect.
        vm.navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(InteractiveScreensView::class.java)) { _, method, args ->
            if (method.name == "showDialog") shown.add(args[0] as CalendarDayInfo)
            if (method.name == "handleError") throw AssertionError(args[0] as Throwable)
            null
        } as InteractiveScreensView
        // clear() empties all time fields first, so the Calendar holds midnight of 10 Dec 2026
        // rather than the current time of day on that date.
        vm.showSpecificCalendarCellDialog(0, Calendar.getInstance().apply { clear(); set(2026, Calendar.DECEMBER, 10) })
        // One 10 s deadline covers both waits below, so time spent on the first leaves less for
        // the second.
        val end = System.currentTimeMillis() + 10_000
        while (shown.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        // single() fails the test if showDialog was never called or was called more than once.
        val day = shown.single()
        assertEquals(10, day.cell.day)

        val details = CalendarCellDetailsViewModel(manager, a3.e_2())
        details.bindCalendarCell(day)
        // If the deadline passes with the list still empty, the loop stops and the size assertion
        // below fails.
        while (details.calvoRioItemsField.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("10", details.dayOfMonthText.get())
        assertTrue(details.dateText.get()!!.contains("2026"))
        assertTrue(details.festDaysVisible.get())
        assertEquals(1, details.calvoRioItemsField.size)
        assertTrue(details.calvoRioItemsField.single().title.isNotEmpty())
    }
}
