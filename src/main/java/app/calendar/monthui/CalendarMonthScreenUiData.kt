package app.calendar.monthui

import app.calendar.view.CalendarDayInfo
import app.ui.home.UiText
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings

/**
 * Everything the month screen draws for one month, including grid size, week labels and zodiac
 * entries.
 */
data class CalendarMonthScreenUiData(
    val accountSettings: AccountSettings,
    val columnNumber: Int,
    val rowNumber: Int,
    val languageCode: String,
    val pigFree: Boolean,
    val calendarCellItemList: List<CalendarDayInfo>,
    val weekNumberLabelList: List<String>,
    val chineseZodiacList: List<ChineseZodiac>,
    val copyrightText: UiText,
)
