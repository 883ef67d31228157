/*
 * Input for a month title: region and account settings may be null, and the month itself arrives
 * wrapped in a DataResult.
 */
package app.calendar.monthui

import app.datamanager.DataResult
import com.velrobex.calendardatamodel.model.CalMonth
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings

data class CalendarMonthTitleUiData(
    val region: Region?,
    val calMonthDataResult: DataResult<CalMonth>,
    val accountSettings: AccountSettings?,
    val languageCode: String,
)
