package app.datamanager

import com.velrobex.calendardatamodel.model.CalCell
import com.velrobex.yunocalendar.data.localdata.CalCellData
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings

/**
 * Builds the same grid as MonthlyCalCellLabelLambda, but uses one event map and wraps the cells
 * with year, month, settings and region.
 */
internal class MonthlyYunoEventsLambda(
  private val manager: DataManagerImpl
) {
  suspend operator fun invoke(
    year: Int,
    month: Int,
    settings: AccountSettings,
    region: Region,
    eventMap: Map<String, Any>
  ): DataResult<InteractiveCalendarMonthData> {
    // The label loop steps this value, so the dates call has to read it first.
    var calendarFirstDayOfWeek = settings.calendarFirstDayOfWeek
    val calendarStyle = settings.calendarStyle
    // Calendar style 2 shows the week number column
    val showWeekNumber = calendarStyle == 2

    // The month is passed as month - 1 here, while cells are matched against month as given.
    val datesForMonth: List<String> = manager.getCalendarMonthDates(
      year,
      month - 1,
      calendarFirstDayOfWeek,
      showWeekNumber
    )

    val yunoCalendar =
      CalCellData.getCalCellHashMapForYear(
        year,
        manager.context,
        manager.gson,
        region
      )
    val calCellsForMonth = java.util.ArrayList<CalCell>()
    val monthlyCalendar = java.util.ArrayList<CalCell>()

    // Dates missing from the year map are blanked, so the grid keeps its alignment.
    for (datesInMonthInString: String in datesForMonth) {
      calCellsForMonth.add(yunoCalendar[datesInMonthInString] ?: CalCell(true))
    }

    // Setting up the weekday labels
    for (i in 0..6) {
      monthlyCalendar.add(CalCell(calendarFirstDayOfWeek))
      // For a start in 1..7 this wraps, so a start of 7 gives 7,1,2,3,4,5,6.
      calendarFirstDayOfWeek = if (calendarFirstDayOfWeek == 7) 1 else calendarFirstDayOfWeek + 1
    }

    monthlyCalendar.addAll(calCellsForMonth)

    return if (!showWeekNumber) {
      // Blank out the cells that belong to the previous or next month
      if (monthlyCalendar.isNotEmpty()) {
        for (i in 0 until monthlyCalendar.size) {
          // Other-month date cells are replaced with blanks in place, so later cells keep their
          // position under the weekday labels.
          if (monthlyCalendar[i].type != CalCell.VIEW_TYPE_WEEKDAY_LABEL &&
            monthlyCalendar[i].month != month
          ) {
            monthlyCalendar[i] = CalCell(true)
          }
        }
      }
      val monthlyArrangedCalCell =
        manager.toCalendarCellItems(monthlyCalendar, settings, eventMap)

      DataResult.success(
        InteractiveCalendarMonthData(
          year,
          month,
          monthlyArrangedCalCell,
          emptyList(),
          eventMap,
          settings,
          region
        )
      )
    } else {
      // List of calendar cell items to be displayed
      if (monthlyCalendar.isEmpty()) {
        val result = manager.toCalendarCellItems(
          calCells = monthlyCalendar,
          settings = settings,
          yunoEvents = eventMap
        )
        val weekLabels = manager.getWeekNumberLabels(year, month, result.size)
        DataResult.success(
          InteractiveCalendarMonthData(
            year,
            month,
            result,
            weekLabels,
            eventMap,
            settings,
            region
          )
        )
      } else {
        // Bounds failures from padding or arranging come back as DataResult.error instead of
        // propagating.
        try {
          //Fill in the empty cells for the start and end of the month
          val paddedMonthlyCalendar = manager.padCalendarCells(
            month,
            monthlyCalendar,
            datesForMonth
          )
          val arrangedMonthlyCalendar = manager.toCalendarCellItems(
            paddedMonthlyCalendar,
            settings,
            eventMap
          )
          // The week label count follows the size of the padded, arranged list.
          val weekLabels =
            manager.getWeekNumberLabels(year, month, arrangedMonthlyCalendar.size)
          DataResult.success(
            InteractiveCalendarMonthData(
              year,
              month,
              arrangedMonthlyCalendar,
              weekLabels,
              eventMap,
              settings,
              region
            )
          )
        } catch (e: IndexOutOfBoundsException) {
          DataResult.error(e)
        }
      }
    }
  }
}
