/*
 * Binds a CalendarMonthViewModel to the month layout, clicks one chip, and returns the names of
 * the CalendarMonthCallbacks methods the click called. The navigator is a java.lang.reflect.Proxy
 * for that interface. It records every method name it receives and returns null, so no navigation
 * actually happens. Each call builds a new view model and binding, so the calls from one chip
 * click never mix with another's.
 */
package app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import app.calendarmonth.flow.CalendarMonthCallbacks
import app.di.AppComponent
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.MyApplication
import com.velrobex.yunocalendar.revamp.ui.calendarmonth.CalendarMonthViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The month page's back/forward chips: they move by month, and cross the year at December and January. */
@RunWith(RobolectricTestRunner::class)
class CalendarMonthBindingImplTest {

    private fun chipCalls(month: Int, chip: (CalendarMonthBindingImpl) -> Unit): List<String> {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val model = CalendarMonthViewModel((app.generatedComponent() as AppComponent).dataManagerProvider.get(), a3.e_2())
        val calls = ArrayList<String>()
        model.navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CalendarMonthCallbacks::class.java)) { _, method, _ ->
            calls.add(method.name); null
        } as CalendarMonthCallbacks
        model.month = month
        // The AppTheme wrapper supplies the theme attributes the layout's views resolve while
        // inflating; the layout has no parent.
        val binding = CalendarMonthBindingImpl(null, LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme)).inflate(R.layout.layout_month_calendar, null))
        binding.setVariable(1, model)
        // Applies the model at once instead of on the next frame, so the chip's click handler is
        // set before the click.
        binding.executePendingBindings()
        chip(binding)
        return calls
    }

    @Test
    fun forwardFromDecemberGoesToTheNextYearAndOtherwiseToTheNextMonth() {
        // secondChip moves forward: month 12 asks for the next year, and month 5 asks for the next
        // month.
        assertEquals(listOf("goToNextYear"), chipCalls(12) { it.secondChip.performClick() })
        assertEquals(listOf("goToNextMonth"), chipCalls(5) { it.secondChip.performClick() })
    }

    @Test
    fun backFromJanuaryGoesToThePreviousYearAndOtherwiseToThePreviousMonth() {
        // thirdChip moves back: month 1 asks for the previous year, and month 7 asks for the
        // previous month.
        assertEquals(listOf("goToPreviousYear"), chipCalls(1) { it.thirdChip.performClick() })
        assertEquals(listOf("goToPreviousMonth"), chipCalls(7) { it.thirdChip.performClick() })
    }
}
