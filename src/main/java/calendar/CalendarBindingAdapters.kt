package calendar

import androidx.databinding.ObservableList
import com.github.sundeepk.compactcalendarview.CompactCalendarView
import com.github.sundeepk.compactcalendarview.domain.Event

/** Binding adapter of the month calendar: its day markers are the bound list. */
object CalendarBindingAdapters {
    @JvmStatic
    fun setCalendarEvents(calendarView: CompactCalendarView, markers: ObservableList<*>?) {
        calendarView.removeAllEvents()
        markers?.let { calendarView.addEvents(it.filterIsInstance<Event>()) }
    }
}
