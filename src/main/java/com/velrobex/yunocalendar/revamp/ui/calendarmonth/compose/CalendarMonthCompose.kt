package com.velrobex.yunocalendar.revamp.ui.calendarmonth.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.calendar.monthui.CalendarMonthTitleUiData
import app.calendar.monthui.RetryButtonComposables
import app.calendar.view.CalendarDayInfo
import app.datamanager.DataResult
import app.datamanager.Status
import calendar.cell.CalendarCellList
import calendar.cell.CalendarMonth
import calendar.cell.WeekNumberColumn
import com.velrobex.calendardatamodel.model.CalMonth
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import app.util.dpToSp
import zodiac.ZodiacItem
import logging.AppLogger

/**
 * Draws the day grid in one of two layouts and reports once that it has entered composition. The
 * same display flags are passed to whichever layout is chosen.
 */
@Composable
fun CalendarMonthCompose(
    showWeekNumbers: Boolean,
    calendarCellItemList: List<CalendarDayInfo>,
    onClick: (CalendarDayInfo, Int) -> Unit,
    columnNumber: Int,
    weekNumberLabelList: List<String> = listOf(),
    showChineseDateLabel: Boolean,
    showHijriDateLabel: Boolean,
    showJawaDateLabel: Boolean,
    showHindiDateLabel: Boolean,
    languageCode: String,
    countryFlavor: String,
    targetAudienceFlavor: String,
    showHorseRaceIcon: Boolean,
    showFestivalImage: Boolean,
    showSchoolHolidayHighlight: Boolean,
    onLoaded: () -> Unit = {}
) {
    // The key is the constant true, so this effect runs once when the composable first enters
    // composition and is not restarted on recomposition, even if onLoaded changes. It runs again
    // only if the composable leaves and re-enters composition.
    LaunchedEffect(true) {
        AppLogger.log("CalendarMonthCompose LaunchedEffect")
        onLoaded()
    }
    // Only the week-number layout receives columnNumber and weekNumberLabelList; the plain cell
    // list gets neither, so both are ignored when showWeekNumbers is false.
    if (showWeekNumbers) {
        WeekNumberColumn(
            calendarCellItemList = calendarCellItemList,
            onClick = onClick,
            cellsPerRow = columnNumber,
            weekNumberLabels = weekNumberLabelList,
            showLunar = showChineseDateLabel,
            showHijri = showHijriDateLabel,
            showHindi = showHindiDateLabel,
            showJawa = showJawaDateLabel,
            languageCode = languageCode,
            countryFlavor = countryFlavor,
            targetAudienceFlavor = targetAudienceFlavor,
            showEvents = showHorseRaceIcon,
            showBirthdays = showFestivalImage,
            showSchoolHoliday = showSchoolHolidayHighlight
        )
    } else {
        CalendarCellList(
            calendarCellItemList = calendarCellItemList,
            onClick = onClick,
            showLunar = showChineseDateLabel,
            showHijri = showHijriDateLabel,
            showHindi = showHindiDateLabel,
            showJawa = showJawaDateLabel,
            languageCode = languageCode,
            countryFlavor = countryFlavor,
            targetAudienceFlavor = targetAudienceFlavor,
            isCompact = showHorseRaceIcon,
            showFestiveDetail = showFestivalImage,
            showSchoolHoliday = showSchoolHolidayHighlight
        )
    }
}

/**
 * Picks the month header. A header with data is drawn only when account settings exist and the
 * month result has succeeded; every other case falls back to the no-argument CalendarMonth().
 */
@Composable
fun CalendarMonthTitleContent(
    accountSettings: AccountSettings?,
    region: Region?,
    calMonthDataResult: DataResult<CalMonth>,
    languageCode: String,
    onClick: (CalMonth) -> Unit
) {
    // With no account settings, the header is the default one whatever the status of
    // calMonthDataResult.
    if (accountSettings == null) {
        CalendarMonth()
    } else {
        when (calMonthDataResult.status) {
            Status.SUCCESS -> {
                // The non-null assertion throws if a SUCCESS result carries null data, so
                // producers of this result must always set data on success.
                val data = calMonthDataResult.data!!
                // The Korean label and school-holiday highlight are always off here and the
                // horse-race icon is always on; only the Jawa, Chinese, Hijri and Hindi labels
                // follow the account settings.
                CalendarMonth(
                    region = region?.getRegionKey(),
                    calMonth = data,
                    languageCode = languageCode,
                    countryFlavor = "thailand",
                    targetAudienceFlavor = "general",
                    showYearAtStartOfMonth = false,
                    showFestivalImage = false,
                    showJawaDateLabel = accountSettings.enableCalendarJawaDateLabel,
                    showHorseRaceIcon = true,
                    showChineseDateLabel = accountSettings.enableCalendarChineseDateLabel,
                    showKoreanDateLabel = false,
                    showHijriDateLabel = accountSettings.enableCalendarHijriDateLabel,
                    showSchoolHolidayHighlight = false,
                    showHindiDateLabel = accountSettings.enableHindiDateLabel,
                    onClick = { onClick(data) }
                )
            }

            // Loading and error both show the same default header, so the user cannot tell the two
            // apart here.
            Status.LOADING -> {
                CalendarMonth()
            }

            Status.ERROR -> {
                CalendarMonth()
            }
        }
    }
}

/**
 * Passes each field of the UI data to CalendarMonthTitleContent and forwards the click callback
 * unchanged.
 */
@Composable
fun CalendarMonthTitle(data: CalendarMonthTitleUiData, onClick: (CalMonth) -> Unit) {
    CalendarMonthTitleContent(
        accountSettings = data.accountSettings,
        region = data.region,
        calMonthDataResult = data.calMonthDataResult,
        languageCode = data.languageCode,
        onClick = onClick
    )
}

/**
 * Renders the whole month area for one CalendarMonthState. onReloadZodiacClick is accepted but not
 * called in any branch.
 */
@Composable
fun CalendarMonthStateContent(
    uiState: CalendarMonthState,
    onCalendarCellClick: (CalendarDayInfo, Int) -> Unit,
    onRefreshClick: () -> Unit,
    onZodiacClick: (ChineseZodiac) -> Unit,
    onReloadZodiacClick: () -> Unit,
    onCalendarLoaded: () -> Unit
) {
    when (uiState) {
        is CalendarMonthState.Success -> {
            Column(
                modifier = Modifier.fillMaxWidth()
                    .wrapContentHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Settings map to display flags as follows. A calendarStyle of 2 chooses the
                // week-number layout, and any other value chooses the plain list. The Chinese
                // label shows when either the Chinese or the Korean label is enabled, so a user
                // with only Korean turned on sees the Chinese slot set to true.
                CalendarMonthCompose(
                    showWeekNumbers = uiState.uiData.accountSettings.calendarStyle == 2,
                    calendarCellItemList = uiState.uiData.calendarCellItemList,
                    onClick = onCalendarCellClick,
                    columnNumber = uiState.uiData.columnNumber,
                    weekNumberLabelList = uiState.uiData.weekNumberLabelList,
                    showChineseDateLabel = uiState.uiData.accountSettings.enableCalendarChineseDateLabel || uiState.uiData.accountSettings.enableKoreanDateLabel,
                    showHijriDateLabel = uiState.uiData.accountSettings.enableCalendarHijriDateLabel,
                    showJawaDateLabel = uiState.uiData.accountSettings.enableCalendarJawaDateLabel,
                    showHindiDateLabel = uiState.uiData.accountSettings.enableHindiDateLabel,
                    languageCode = uiState.uiData.languageCode,
                    countryFlavor = "thailand",
                    targetAudienceFlavor = "general",
                    showHorseRaceIcon = uiState.uiData.accountSettings.enableCalendarHorseRaceIcon,
                    showFestivalImage = uiState.uiData.accountSettings.enableCalendarFestivalImage,
                    showSchoolHolidayHighlight = uiState.uiData.accountSettings.enableCalendarSchoolHolidayHighlight,
                    onLoaded = onCalendarLoaded
                )

                Spacer(
                    modifier = Modifier.height(0.5.dp)
                )

                Row(
                    modifier = Modifier.fillMaxWidth()
                        .wrapContentHeight()
                        .padding(end = 2.dp, bottom = 2.dp)
                ) {
                    Text(
                        text = uiState.uiData.copyrightText.resolve(),
                        color = Color.Gray,
                        fontSize = dpToSp(dimensionResource(R.dimen.copyright))
                    )
                }

                // The month's zodiacs, once loaded; a tap reports the zodiac.
                uiState.uiData.chineseZodiacList.forEach { zodiac ->
                    ZodiacItem(zodiac = zodiac, languageCode = uiState.uiData.languageCode, onZodiacClick = onZodiacClick)
                }
            }
        }

        // Loading is matched as a single object, not by type, so CalendarMonthState.Loading
        // carries no data. The spinner is centered in a box that fills the space it is given.
        CalendarMonthState.Loading -> {
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.Gray
                )
            }
        }

        is CalendarMonthState.Error -> {
            // The error screen centers the resolved message with a retry button below it. The
            // button's content comes from a shared lambda in RetryButtonComposables.
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = uiState.message.resolve(),
                    textAlign = TextAlign.Center
                )

                // Tapping retry only calls onRefreshClick; leaving this state depends on the
                // caller emitting a new uiState.
                Button(
                    onClick = onRefreshClick,
                    modifier = Modifier.padding(top = 16.dp),
                    content = RetryButtonComposables.retryButtonLambda
                )
            }
        }
    }
}
