package app.calendar.home2

import com.velrobex.calendar2u.data.model.NcCalendarEvent

// Reads the item at the index; no content type is reported.
class EventIndexProbe(private val items: List<NcCalendarEvent?>) : (Int) -> Any? {
    /**
     * An out-of-range index throws here instead of returning null.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
