package longweekend

import com.velrobex.calendardatamodel.model.longweekend.LongWeekendYear

/**
 * The long weekends of a year as a long-weekend screen shows them, with the app version shown in
 * its footer.
 */
data class LongWeekendData(
    val longWeekend: LongWeekendYear,
    val appVersion: String,
)
