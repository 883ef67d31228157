package sorting

import com.velrobex.calendardatamodel.model.CalvoRio

/**
 * Puts festival days in date order (year, month, day); days of the same date keep their order.
 */
object FestDaySorter {
    @JvmStatic
    fun sort(days: MutableList<CalvoRio>) {
        days.sortWith(compareBy<CalvoRio>({ it.year }, { it.month }, { it.day }))
    }
}
