package longweekend

import com.velrobex.calendardatamodel.model.longweekend.LongWeekendYear

/** The long weekends of a year as shown on the interactive calendar. */
data class LongWeekendData(
    val longWeekend: LongWeekendYear,
    val appVersion: String,
)
