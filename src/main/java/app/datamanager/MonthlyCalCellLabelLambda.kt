package app.datamanager

import logging.AppLogger
import app.calendar.view.CalendarDayInfo
import com.velrobex.calendardatamodel.model.CalCell
import com.velrobex.yunocalendar.data.localdata.CalCellData
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings

/**
 * Builds one month's grid: seven weekday label cells followed by the month's date cells, plus
 * week-number labels when calendar style 2 is on.
 */
internal class MonthlyCalCellLabelLambda(
  private val year: Int,
  private val month: Int,
  private val manager: DataManagerImpl
) {
  suspend operator fun invoke(
    dateKeys: Map<String, Any>,
    region: Region,
    settings: AccountSettings,
    yunoEvents: Map<String, Any>,
    thirdPartyEvents: Map<String, Any>,
  ): DataResult<Pair<List<CalendarDayInfo>, List<Any>>> {
    AppLogger.log(
      "getMonthlyArrangedCalCell " +
          "thirdPartyCalendarRepository.getNcCalendarEventsMapFlow() " +
          "ncCalendarEventsMap size: ${thirdPartyEvents.size}"
    )

    // This is a var because the label loop below steps it, so getCalendarMonthDates must read it
    // before that loop runs.
    var calendarFirstDayOfWeek: Int = settings.calendarFirstDayOfWeek
    val calendarStyle = settings.calendarStyle
    // Calendar style 2 shows the week number column
    val showWeekNumber = calendarStyle == 2

    // The month is passed as month - 1 here, but the cell months below are compared against month
    // unchanged.
    val datesForMonth: List<String> =
      manager.getCalendarMonthDates(year, month - 1, calendarFirstDayOfWeek, showWeekNumber)
    val yunoCalendar = CalCellData.getCalCellHashMapForYear(
      year,
      manager.context,
      manager.gson,
      region
    )
    val calCellsForMonth = ArrayList<CalCell>()
    val monthlyCalendar = ArrayList<CalCell>()
    // Dates with no entry in the year map (days of the next or previous year) become blank cells,
    // so every date of datesForMonth keeps its place in the grid.
    for (datesInMonthInString: String in datesForMonth) {
      calCellsForMonth.add(yunoCalendar[datesInMonthInString] ?: CalCell(true))
    }
    // Setting up the weekday labels
    for (i in 0..6) {
      monthlyCalendar.add(CalCell(calendarFirstDayOfWeek))
      // Wraps 7 back to 1, so a start of 6 gives labels 6,7,1,2,3,4,5.
      calendarFirstDayOfWeek =
        if (calendarFirstDayOfWeek == 7) 1 else calendarFirstDayOfWeek + 1
    }

    monthlyCalendar.addAll(calCellsForMonth)

    return if (!showWeekNumber) {
      // Not showing the week number. Use the default way of getting the monthly arranged cal cell.
      // Blank out the cells that belong to the previous or next month
      if (monthlyCalendar.isNotEmpty()) {
        for (i in 0 until monthlyCalendar.size) {
          // Weekday labels are kept, and date cells from another month become blank CalCell(true)
          // in place, so positions stay aligned with the labels.
          if (monthlyCalendar[i].type != CalCell.VIEW_TYPE_WEEKDAY_LABEL &&
            monthlyCalendar[i].month != month
          ) {
            monthlyCalendar[i] = CalCell(true)
          }
        }
      }

      val monthlyArrangedCalCell = manager.toCalendarCellItemsFromMaps(
        calCells = monthlyCalendar,
        settings = settings,
        yunoEventsMap = yunoEvents,
        dateKeysMap = dateKeys,
        thirdPartyEventsMap = thirdPartyEvents
      )

      DataResult.success(
        Pair(monthlyArrangedCalCell, emptyList<Any>()) as Pair<List<CalendarDayInfo>, List<Any>>
      )
    } else {
      // List of calendar cell items to be displayed
      if (monthlyCalendar.isEmpty()) {
        var result = manager.toCalendarCellItemsFromMaps(
          calCells = monthlyCalendar,
          settings = settings,
          yunoEventsMap = yunoEvents,
          dateKeysMap = dateKeys,
          thirdPartyEventsMap = thirdPartyEvents
        )
        // The week label count follows the arranged list size, not the raw cell count.
        val weekLabels = manager.getWeekNumberLabels(year, month, result.size)
        DataResult.success(Pair(result, weekLabels) as Pair<List<CalendarDayInfo>, List<Any>>)
      } else {
        // A bounds failure while padding or arranging is returned as an error result instead of
        // being thrown.
        try {
          //Fill in the empty cells for the start and end of the month
          val paddedMonthlyCalendar = manager.padCalendarCells(
            month,
            monthlyCalendar,
            datesForMonth
          )
          val arrangedMonthlyCalendar = manager.toCalendarCellItemsFromMaps(
            calCells = paddedMonthlyCalendar,
            settings = settings,
            yunoEventsMap = yunoEvents,
            dateKeysMap = dateKeys,
            thirdPartyEventsMap = thirdPartyEvents
          )
          val weekLabels =
            manager.getWeekNumberLabels(year, month, arrangedMonthlyCalendar.size)
          DataResult.success(
            Pair(arrangedMonthlyCalendar, weekLabels) as Pair<List<CalendarDayInfo>, List<Any>>
          )
        } catch (e: IndexOutOfBoundsException) {
          DataResult.error<Pair<List<CalendarDayInfo>, List<Any>>>(e)
        }
      }
    }

  }
}
