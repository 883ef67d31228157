/*
 * Lays out calendar grids in Compose. CalendarCellList and WeekNumberColumn pass their flags to
 * CalendarCellRow, which splits a list into rows; CalendarCellWithWeight shows one cell on its
 * own; and all of them end in CalendarCell, which picks a composable from each cell's view type.
 * Day-like cells get their modifier from clickableCellModifier. It adds a click handler that
 * reports the cell and its grid index, and adds a border when the cell is not selected and er0.y
 * accepts it. Each layer hands some boolean flags to a differently named parameter of the next, so
 * a flag's name at one level does not always match what it controls lower down.
 */
package calendar.cell

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.calendar.CalendarHelper
import app.calendar.view.CalendarDayInfo
import theme.CalendarShapes
import app.util.dpToSp
import com.google.android.gms.internal.ads.er0
import com.velrobex.calendardatamodel.model.CalCell
import com.velrobex.thailandcalendar.R

/**
 * Renders one calendar cell, picking the cell composable from the cell's view type.
 * Day cells are clickable; today's date (when not selected) also gets a border.
 * Empty cells at fixed grid positions show the copyright footer or the app icon.
 */
@Composable
fun CalendarCell(
    isSelected: Boolean = false,
    calendarCellItem: CalendarDayInfo,
    position: Int,
    modifier: Modifier = Modifier,
    onClick: ((CalendarDayInfo, Int) -> Unit)? = { _, _ -> },
    showLunar: Boolean = false,
    showHijri: Boolean = false,
    showHindi: Boolean = false,
    showEvents: Boolean = false,
    showBirthdays: Boolean = false,
    languageCode: String,
    countryFlavor: String,
    targetAudienceFlavor: String,
    isCompact: Boolean = false,
    showFestiveDetail: Boolean = true,
    showSchoolHoliday: Boolean = false,
) {
    // The view type alone decides which composable draws the cell; the flags only pick between
    // variants within a type.
    val type = calendarCellItem.cell.type

    // The branches cover weekday labels, normal days, Saturdays and Sundays, single and double
    // festive days, and empty cells. A cell of any other type matches no branch and draws nothing,
    // so it leaves a gap in its row.
    when {
        // Header cells pass isSelected on as isLargeCalendarDialog and get a plain clickable
        // modifier. They never get the border, because they skip clickableCellModifier.
        type == CalCell.VIEW_TYPE_WEEKDAY_LABEL -> {
            // Column header: day-of-week name
            WeekdayCell(
                isLargeCalendarDialog = isSelected,
                data = calendarCellItem,
                modifier = modifier.clickable { onClick?.invoke(calendarCellItem, position) },
                languageCode = languageCode,
                country = countryFlavor,
            )
        }

        // Normal days always use DayCellContent; isCompact and showFestiveDetail have no effect
        // here.
        type == CalCell.VIEW_TYPE_NORMAL_DAY -> {
            // Each day-like branch builds its modifier the same way, so the click and border
            // behaviour is the same for every kind of day.
            val cellModifier = clickableCellModifier(isSelected, calendarCellItem, position, modifier, onClick)
            DayCellContent(
                isSelected,
                calendarCellItem,
                cellModifier,
                showHijri,
                showHindi,
                showEvents,
                showBirthdays,
                countryFlavor,
                targetAudienceFlavor,
                showSchoolHoliday,
            )
        }

        // Saturdays and Sundays share one branch. Only the compact layout draws them differently,
        // and that variant is not given targetAudienceFlavor.
        type == CalCell.VIEW_TYPE_SATURDAY || type == CalCell.VIEW_TYPE_SUNDAY -> {
            val cellModifier = clickableCellModifier(isSelected, calendarCellItem, position, modifier, onClick)
            // With isCompact true, weekends use WeekendDayCell; otherwise they look like normal
            // days.
            if (isCompact) {
                WeekendDayCell(
                    isSelected,
                    calendarCellItem,
                    cellModifier,
                    showHijri,
                    showHindi,
                    showEvents,
                    showBirthdays,
                    countryFlavor,
                    showSchoolHoliday = showSchoolHoliday,
                )
            } else {
                // This is the same call as for normal days, so in the non-compact grid weekends
                // differ from weekdays only in whatever DayCellContent draws from the cell data.
                DayCellContent(
                    isSelected,
                    calendarCellItem,
                    cellModifier,
                    showHijri,
                    showHindi,
                    showEvents,
                    showBirthdays,
                    countryFlavor,
                    targetAudienceFlavor,
                    showSchoolHoliday,
                )
            }
        }

        // Single festive days switch between the detailed cell and the list-style cell on
        // showFestiveDetail. Both variants receive languageCode, unlike the plain day cells.
        type == CalCell.VIEW_TYPE_SINGLE_FESTIVE_DAY -> {
            val cellModifier = clickableCellModifier(isSelected, calendarCellItem, position, modifier, onClick)
            if (showFestiveDetail) {
                FestiveDayCell(
                    isSelected,
                    calendarCellItem,
                    cellModifier,
                    showHijri,
                    showHindi,
                    showEvents,
                    showBirthdays,
                    languageCode,
                    countryFlavor,
                    targetAudienceFlavor,
                    showSchoolHoliday,
                )
            } else {
                // Festive list view
                CalvoRioListCell(
                    isSelected,
                    calendarCellItem,
                    cellModifier,
                    showHijri,
                    showHindi,
                    showEvents,
                    showBirthdays,
                    languageCode,
                    countryFlavor,
                    targetAudienceFlavor,
                    showSchoolHoliday,
                )
            }
        }

        // Double festive days use DayCell when details are shown and fall back to the same
        // list-style cell as single festive days otherwise.
        type == CalCell.VIEW_TYPE_DOUBLE_FESTIVE_DAY -> {
            val cellModifier = clickableCellModifier(isSelected, calendarCellItem, position, modifier, onClick)
            // This flag check mirrors the single-festive branch, so one flag switches both festive
            // kinds together.
            if (showFestiveDetail) {
                DayCell(
                    isSelected,
                    calendarCellItem,
                    cellModifier,
                    showHijri,
                    showHindi,
                    showEvents,
                    showBirthdays,
                    languageCode,
                    countryFlavor,
                    targetAudienceFlavor,
                    showSchoolHoliday,
                )
            } else {
                // Festive list view
                CalvoRioListCell(
                    isSelected,
                    calendarCellItem,
                    cellModifier,
                    showHijri,
                    showHindi,
                    showEvents,
                    showBirthdays,
                    languageCode,
                    countryFlavor,
                    targetAudienceFlavor,
                    showSchoolHoliday,
                )
            }
        }

        // The footer and icon indices depend on showLunar. With showLunar true, index 35 shows the
        // footer and 41 the icon. With it false, 40 or 47 shows the footer and 41 or 48 the icon.
        // Any other empty index becomes a blank CalendarBox. The index is the cell's position in
        // the whole list, not within its row.
        type == CalCell.VIEW_TYPE_EMPTY -> {
            // The footer and the app icon sit in fixed empty grid positions, which depend on the grid layout
            when {
                (showLunar && position == 35) || (!showLunar && (position == 40 || position == 47)) ->
                    CopyrightFooter(isInLargeDialog = isSelected, modifier = modifier, locale = countryFlavor)

                (showLunar && position == 41) || (!showLunar && (position == 41 || position == 48)) ->
                    EmptyCellAppIcon(isInLargeDialog = isSelected, modifier = modifier, locale = countryFlavor)

                else -> CalendarBox(modifier = modifier)
            }
        }
    }
}

/**
 * Makes [modifier] clickable; today's date, when not selected, also gets a border.
 */
@Composable
private fun clickableCellModifier(
    isSelected: Boolean,
    calendarCellItem: CalendarDayInfo,
    position: Int,
    modifier: Modifier,
    onClick: ((CalendarDayInfo, Int) -> Unit)?,
): Modifier = if (!isSelected && er0.y(calendarCellItem)) {
    // Today's date: stroke border
    val strokeWidth = dimensionResource(
        if (isSelected) R.dimen.large_dialog_cell_today_border_width
        else R.dimen.today_border_width
    )
    // The border is chained before clickable on the caller's modifier, so the cell keeps the size
    // and weight it was given by the caller.
    modifier
        .border(strokeWidth, CalendarHelper.getTodayStrokeColor(), CalendarShapes.cell)
        .clickable { onClick?.invoke(calendarCellItem, position) }
} else {
    // Cells that are selected, or that er0.y rejects, only become clickable. onClick may be null,
    // and then a tap does nothing.
    modifier.clickable { onClick?.invoke(calendarCellItem, position) }
}

/**
 * Grid of [calendarCellItemList]: rows of [cellsPerRow] equally weighted cells,
 * each cell keeping the aspect ratio [cellWeight].
 */
@Composable
fun CalendarCellRow(
    calendarCellItemList: List<CalendarDayInfo>,
    onClick: ((CalendarDayInfo, Int) -> Unit)? = { _, _ -> },
    isSelected: Boolean = false,
    cellsPerRow: Int = 7,
    cellWeight: Float = 1f,
    showLunar: Boolean = false,
    showHijri: Boolean = false,
    showHindi: Boolean = false,
    showEvents: Boolean = false,
    languageCode: String,
    countryFlavor: String,
    targetAudienceFlavor: String,
    showBirthdays: Boolean = false,
    isCompact: Boolean = true,
    showFestiveDetail: Boolean = false,
) {
    // The height wraps the rows, so the grid is as tall as its row count times the row height that
    // comes from the cell aspect ratio.
    Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        // idx runs over the whole list and also serves as each cell's position. CalendarCell
        // matches that position against its fixed footer and icon indices.
        var idx = 0
        // cellsPerRow must be at least 1. With 0 or less, the inner range is empty, idx never
        // grows, and this loop never ends.
        while (idx < calendarCellItemList.size) {
            Row(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                // Each row takes the next cellsPerRow items. For example, 45 items at 7 per row
                // give six full rows and a last row of 3 cells.
                for (col in 1..cellsPerRow) {
                    if (idx < calendarCellItemList.size) {
                        // CalendarCell always receives isSelected false here, so a today cell in
                        // the grid gets its border whenever er0.y accepts it. Each incoming flag
                        // goes to the next CalendarCell parameter in order: isSelected becomes
                        // showLunar, showLunar becomes showHijri, and so on, up to
                        // showFestiveDetail, which becomes showSchoolHoliday. cellWeight sets
                        // width over height, with each cell taking an equal share of the row
                        // width.
                        CalendarCell(
                            isSelected = false,
                            calendarCellItem = calendarCellItemList[idx],
                            position = idx,
                            modifier = Modifier
                                .weight(1f)
                                .aspectRatio(cellWeight)
                                .padding(0.6.dp),
                            onClick = onClick,
                            showLunar = isSelected,
                            showHijri = showLunar,
                            showHindi = showHijri,
                            showEvents = showHindi,
                            showBirthdays = showEvents,
                            languageCode = languageCode,
                            countryFlavor = countryFlavor,
                            targetAudienceFlavor = targetAudienceFlavor,
                            isCompact = showBirthdays,
                            showFestiveDetail = isCompact,
                            showSchoolHoliday = showFestiveDetail,
                        )
                    }
                    // idx grows even past the end of the list, which makes the outer loop stop
                    // once the last partial row is done.
                    idx++
                }
            }
        }
    }
}

/**
 * Seven-column grid of [calendarCellItemList].
 */
@Composable
fun CalendarCellList(
    calendarCellItemList: List<CalendarDayInfo>,
    onClick: ((CalendarDayInfo, Int) -> Unit)? = { _, _ -> },
    isSelected: Boolean = false,
    showLunar: Boolean = false,
    showHijri: Boolean = false,
    showHindi: Boolean = false,
    showJawa: Boolean = false,
    languageCode: String,
    countryFlavor: String,
    targetAudienceFlavor: String,
    isCompact: Boolean = false,
    showFestiveDetail: Boolean = true,
    showSchoolHoliday: Boolean = true,
) {
    // Fixed at seven columns with square cells (cellWeight 1). CalendarCellRow's showHindi is the
    // Jawa date and its showEvents the Hindi date (it hands each flag to CalendarCell's next one).
    CalendarCellRow(
        calendarCellItemList = calendarCellItemList,
        onClick = onClick,
        isSelected = false,
        cellsPerRow = 7,
        cellWeight = 1f,
        showLunar = showLunar,
        showHijri = showHijri,
        showHindi = showJawa,
        showEvents = showHindi,
        languageCode = languageCode,
        countryFlavor = countryFlavor,
        targetAudienceFlavor = targetAudienceFlavor,
        showBirthdays = isCompact,
        isCompact = showFestiveDetail,
        showFestiveDetail = showSchoolHoliday,
    )
}

/**
 * Single selected cell, 200dp wide with aspect ratio [cellWeight], centred in the available space.
 */
@Composable
fun CalendarCellWithWeight(
    calendarCellItem: CalendarDayInfo,
    position: Int,
    onClick: ((CalendarDayInfo, Int) -> Unit)? = { _, _ -> },
    isSelected: Boolean = false,
    cellWeight: Float = 1f,
    showLunar: Boolean = false,
    showHijri: Boolean = false,
    showHindi: Boolean = false,
    showEvents: Boolean = false,
    languageCode: String,
    countryFlavor: String,
    targetAudienceFlavor: String,
    isCompact: Boolean = false,
    showFestiveDetail: Boolean = true,
    showSchoolHoliday: Boolean = false,
) {
    // The whole available space is filled and the single cell is centred within it.
    Row(
        modifier = Modifier.fillMaxSize().padding(8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // isSelected is fixed to true. That makes clickableCellModifier skip the border, and
        // weekday, footer and icon cells use their large-dialog variants. The first five flags
        // shift one parameter along, as in CalendarCellRow, but isCompact, showFestiveDetail and
        // showSchoolHoliday pass through unchanged.
        CalendarCell(
            isSelected = true,
            calendarCellItem = calendarCellItem,
            position = position,
            modifier = Modifier
                .width(200.dp)
                .aspectRatio(cellWeight)
                .padding(0.6.dp),
            onClick = onClick,
            showLunar = isSelected,
            showHijri = showLunar,
            showHindi = showHijri,
            showEvents = showHindi,
            showBirthdays = showEvents,
            languageCode = languageCode,
            countryFlavor = countryFlavor,
            targetAudienceFlavor = targetAudienceFlavor,
            isCompact = isCompact,
            showFestiveDetail = showFestiveDetail,
            showSchoolHoliday = showSchoolHoliday,
        )
    }
}

/**
 * Row of week-number labels above a grid of [cellsPerRow] cells per row.
 */
@Composable
fun WeekNumberColumn(
    calendarCellItemList: List<CalendarDayInfo>,
    onClick: ((CalendarDayInfo, Int) -> Unit)? = { _, _ -> },
    cellsPerRow: Int = 6,
    weekNumberLabels: List<String> = emptyList(),
    isSelected: Boolean = false,
    showLunar: Boolean = false,
    showHijri: Boolean = false,
    showHindi: Boolean = false,
    showJawa: Boolean = false,
    languageCode: String,
    countryFlavor: String,
    targetAudienceFlavor: String,
    showEvents: Boolean = false,
    showBirthdays: Boolean = true,
    showSchoolHoliday: Boolean = true,
) {
    // The label row and the cell grid are stacked; their columns line up only if the number of
    // labels equals cellsPerRow.
    Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        // Week number labels
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // Each label gets weight 1, so the labels share the row width equally. An empty
            // weekNumberLabels list leaves an empty row above the grid.
            weekNumberLabels.forEachIndexed { idx, label ->
                // The first label uses the month background, the others the week background
                val bgColor = if (idx == 0) colorResource(R.color.colorWeekNumberLabelMonthBackground)
                               else colorResource(R.color.colorWeekNumberLabelWeekBackground)
                // The text size is read from a dp dimension and converted to sp, so it is taken
                // from the dp resource, not from the user's font scale as a plain sp value would
                // be.
                val fontSize = dpToSp(dimensionResource(R.dimen.week_number_text_size))
                // The outer padding matches the grid cells' 0.6dp spacing. The background goes on
                // after that padding and the inner 2dp padding after the background, so the text
                // is inset within its coloured shape.
                Text(
                    text = label,
                    modifier = Modifier
                        .padding(0.6.dp)
                        .weight(1f)
                        .wrapContentHeight()
                        .background(bgColor, CalendarShapes.cell)
                        .padding(2.dp),
                    color = colorResource(R.color.colorWeekNumberLabel),
                    fontSize = fontSize,
                    textAlign = TextAlign.Center,
                )
            }
        }

        // isSelected true reaches CalendarCell as showLunar, so empty cells at indices 35 and 41
        // show the footer and app icon. The cellWeight of 1.15 makes each cell 1.15 times as wide
        // as it is tall. For example, a cell 115dp wide is 100dp high.
        CalendarCellRow(
            calendarCellItemList = calendarCellItemList,
            onClick = onClick,
            isSelected = true,
            cellsPerRow = cellsPerRow,
            cellWeight = 1.15f,
            showLunar = showLunar,
            showHijri = showHijri,
            showHindi = showJawa,
            showEvents = showHindi,
            languageCode = languageCode,
            countryFlavor = countryFlavor,
            targetAudienceFlavor = targetAudienceFlavor,
            showBirthdays = showEvents,
            isCompact = showBirthdays,
            showFestiveDetail = showSchoolHoliday,
        )
    }
}
