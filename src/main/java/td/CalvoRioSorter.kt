package td

import com.velrobex.calendardatamodel.model.CalvoRio

/** Orders the fest days of a cell: public holidays first, then by culture. */
object CalvoRioSorter {
    @JvmStatic
    fun sort(festDays: MutableList<CalvoRio>) {
        festDays.sortWith(compareByDescending<CalvoRio> { it.isPublicHoliday }.thenBy { it.culture })
    }
}
