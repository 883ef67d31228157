/*
 * Draws day cells for the calendar grid and list. Each festive entry point passes FestivalDayCell
 * a different limit on festival titles. FestivalDayCell draws the plain day through DayCellContent
 * and stacks the festival titles at the bottom of the cell, on top of the day. WeekendDayCell
 * skips titles altogether and calls DayCellContent directly. festivalTitle picks each title by
 * language, falling back to the festival's first label.
 */
package calendar.cell

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calendar.CalendarHelper
import app.calendar.view.CalendarDayInfo
import com.velrobex.calendardatamodel.model.CalvoRio
import com.velrobex.thailandcalendar.R

/** Weekend day in the compact grid: drawn like any other day. */
@Composable
fun WeekendDayCell(
    isLargeDialog: Boolean = false,
    data: CalendarDayInfo,
    modifier: Modifier,
    showLunar: Boolean = false,
    showHijri: Boolean = false,
    showJawa: Boolean = false,
    showHindi: Boolean = false,
    countryFlavor: String = "",
    showSchoolHoliday: Boolean = false,
) {
    // This cell has no language or target-audience input, so the day content gets an empty
    // target-audience flavour.
    DayCellContent(isLargeDialog, data, modifier, showLunar, showHijri, showJawa, showHindi, countryFlavor, "", showSchoolHoliday)
}

/** A day with one festival: the day cell with the festival's title below the day of month. */
@Composable
fun FestiveDayCell(
    isLargeDialog: Boolean = false,
    data: CalendarDayInfo,
    modifier: Modifier,
    showLunar: Boolean = false,
    showHijri: Boolean = false,
    showJawa: Boolean = false,
    showHindi: Boolean = false,
    languageCode: String,
    countryFlavor: String,
    targetAudienceFlavor: String,
    showSchoolHoliday: Boolean = false,
) {
    // With a limit of 1, the single title may wrap onto two lines before it is ellipsized.
    FestivalDayCell(isLargeDialog, data, modifier, showLunar, showHijri, showJawa, showHindi, languageCode, countryFlavor, targetAudienceFlavor, showSchoolHoliday, 1)
}

/** A day with two or more festivals: the day cell with the first two titles. */
@Composable
fun DayCell(
    isLargeDialog: Boolean = false,
    data: CalendarDayInfo,
    modifier: Modifier,
    showLunar: Boolean = false,
    showHijri: Boolean = false,
    showJawa: Boolean = false,
    showHindi: Boolean = false,
    languageCode: String,
    countryFlavor: String,
    targetAudienceFlavor: String,
    showSchoolHoliday: Boolean = false,
) {
    // With a limit of 2, each title is held to one line.
    FestivalDayCell(isLargeDialog, data, modifier, showLunar, showHijri, showJawa, showHindi, languageCode, countryFlavor, targetAudienceFlavor, showSchoolHoliday, 2)
}

/** A festive day in the list style: the day cell with every visible festival title. */
@Composable
fun CalvoRioListCell(
    isLargeDialog: Boolean = false,
    data: CalendarDayInfo,
    modifier: Modifier,
    showLunar: Boolean = false,
    showHijri: Boolean = false,
    showJawa: Boolean = false,
    showHindi: Boolean = false,
    languageCode: String,
    countryFlavor: String,
    targetAudienceFlavor: String,
    showSchoolHoliday: Boolean = false,
) {
    // Int.MAX_VALUE means take keeps every visible festival, each on one ellipsized line.
    FestivalDayCell(isLargeDialog, data, modifier, showLunar, showHijri, showJawa, showHindi, languageCode, countryFlavor, targetAudienceFlavor, showSchoolHoliday, Int.MAX_VALUE)
}

/**
 * The limit on titles sets both how many are shown and their line count: 1 allows two lines, and
 * any other limit gives one line per title.
 */
@Composable
private fun FestivalDayCell(
    isLargeDialog: Boolean,
    data: CalendarDayInfo,
    modifier: Modifier,
    showLunar: Boolean,
    showHijri: Boolean,
    showJawa: Boolean,
    showHindi: Boolean,
    languageCode: String,
    countryFlavor: String,
    targetAudienceFlavor: String,
    showSchoolHoliday: Boolean,
    maxTitles: Int,
) {
    // The Box layers its children, so the titles overlay the lower part of the day instead of
    // pushing it up.
    Box(modifier = modifier) {
        // The caller's modifier already sizes the Box. The day content fills that Box instead of
        // applying the modifier a second time.
        DayCellContent(isLargeDialog, data, Modifier.fillMaxSize(), showLunar, showHijri, showJawa, showHindi, countryFlavor, targetAudienceFlavor, showSchoolHoliday)
        // Arrangement.Bottom anchors the titles to the cell's bottom edge.
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 1.dp, vertical = 2.dp),
            verticalArrangement = Arrangement.Bottom,
        ) {
            // Null festDays gives no titles. Hidden festivals are dropped before take, so the
            // limit counts only visible ones: [hidden A, B, C] with a limit of 2 shows B and C.
            // Public holidays use the holiday colour and others use colorFestival. The text is
            // 14sp in the large dialog and 7sp otherwise.
            data.cell.festDays.orEmpty().filter { it.isVisible }.take(maxTitles).forEach { festDay ->
                Text(
                    text = festivalTitle(festDay, languageCode),
                    modifier = Modifier.fillMaxWidth(),
                    color = if (festDay.isPublicHoliday) CalendarHelper.holidayColor() else colorResource(R.color.colorFestival),
                    fontSize = if (isLargeDialog) 14.sp else 7.sp,
                    lineHeight = if (isLargeDialog) 16.sp else 8.sp,
                    textAlign = TextAlign.Center,
                    maxLines = if (maxTitles == 1) 2 else 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

/** The festival's title in [languageCode], or its first title when it has none in that language. */
fun festivalTitle(festDay: CalvoRio, languageCode: String): String =
    (festDay.festLabels.firstOrNull { it.localeName.equals(languageCode, ignoreCase = true) } ?: festDay.festLabels.firstOrNull())
        ?.title ?: ""
