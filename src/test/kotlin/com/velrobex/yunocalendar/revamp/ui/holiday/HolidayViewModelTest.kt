/*
 * Loads the 2026 holidays through the holiday view model and checks their order, their year, one
 * header per month, and the selected index. The navigator is a dynamic proxy of IndexListener. It
 * records each index passed to onIndexSelected and prints errors passed to handleError. The test
 * polls the main looper until the item list fills or ten seconds pass. Items with an empty title
 * are month headers, and the rest are holidays.
 */
package com.velrobex.yunocalendar.revamp.ui.holiday

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.holiday.fragment.IndexListener
import com.velrobex.yunocalendar.MyApplication
import com.velrobex.yunocalendar.revamp.ui.holiday.holidayitemfragment.HolidayViewModel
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
class HolidayViewModelTest {
    /** The 2026 list is in date order with a header per month; in 2026 the next holiday is the one selected. */
    @Test fun holidaysOf2026InOrderWithTheNextOneMarked() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val vm = HolidayViewModel((app.generatedComponent() as AppComponent).dataManagerProvider.get(), a3.e_2())
        val selected = ArrayList<Int>()
        // A java.lang.reflect.Proxy implements the listener without a class; every method called
        // on it returns null.
        vm.navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IndexListener::class.java)) { _, method, args ->
            if (method.name == "onIndexSelected") selected.add(args[0] as Int)
            if (method.name == "handleError") (args[0] as Throwable).printStackTrace()
            null
        } as IndexListener
        // Set before loading, so the load is for 2026.
        vm.currentYear = 2026
        vm.loadInitialHolidays()
        val end = System.currentTimeMillis() + 10_000
        while (vm.calvoRioItems.value.isNullOrEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        // A final idle runs main-thread work still pending after the list arrives, so any
        // selection has been recorded before it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        val items = vm.calvoRioItems.value!!
        val holidays = items.filter { it.title.isNotEmpty() }
        assertTrue(holidays.size > 12)
        // A sortable key, year*10000 + month*100 + day: month 3 day 5 gives year*10000 + 305,
        // which sorts before month 3 day 12 at year*10000 + 312.
        val dates = holidays.map { it.year * 10000 + it.month * 100 + it.day }
        assertEquals(dates.sorted(), dates)
        assertTrue(holidays.all { it.year == 2026 })
        // The header count must equal the number of distinct months among the holidays, so there
        // is one header per month.
        assertEquals(holidays.map { it.month }.distinct().size, items.count { it.title.isEmpty() })
        // The selection is checked only when run in 2026 with a holiday still ahead; in other
        // years, or once all have passed, it is not checked.
        if (Calendar.getInstance().get(Calendar.YEAR) == 2026 && holidays.any { !it.hasPassed }) {
            // Exactly one selection, of the first holiday not yet passed; the index counts header
            // rows too.
            assertEquals(listOf(items.indexOfFirst { it.title.isNotEmpty() && !it.hasPassed }), selected)
        }
    }
}
