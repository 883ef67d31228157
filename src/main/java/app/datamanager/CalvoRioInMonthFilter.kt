/*
 * Keeps only the fest days of one FestYear whose month equals the fixed month and returns them as
 * a new list.
 */
package app.datamanager

import com.velrobex.calendardatamodel.model.CalvoRio
import com.velrobex.calendardatamodel.model.FestYear

internal class CalvoRioInMonthFilter(
    private val festYear: FestYear,
    private val month: Int
) {
    operator fun invoke(): List<CalvoRio> {
        return festYear.festDays.filter { calvoRio ->
            calvoRio.month == month
        }
    }
}
