/*
 * Draws the weekday header cell of the calendar grid in one of two layouts. WeekdayCell matches
 * substrings in the country string: malaysia and singapore get WeekdayColumn, which stacks
 * Chinese, English and Malay day names from string resources, and every other country gets
 * WeekdayLabel, one auto-sized short weekday name taken from the locale. Both layouts share the
 * same per-day background and shape from CalendarHelper, and they take every text colour from
 * weekdayColor. isLargeCalendarDialog swaps each padding and text-size dimension for its
 * large-dialog resource.
 */
package calendar.cell

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.calendar.CalendarHelper
import calendar.cell.AutoSizeText as AutoResizeText
import app.calendar.view.CalendarDayInfo

import com.velrobex.thailandcalendar.R

import theme.CalendarShapes

import app.util.toSp

import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

/**
 * Shows the locale's short weekday name. data.cell.dayOfWeek indexes
 * DateFormatSymbols.shortWeekdays directly. That array follows the Calendar constants, with 1 for
 * SUNDAY up to 7 for SATURDAY and an empty entry at 0, so dayOfWeek must stay within 0..7.
 */
@Composable
fun WeekdayLabel(
    data: CalendarDayInfo,
    isLargeCalendarDialog: Boolean = false,
    modifier: Modifier,
    languageCode: String,
    country: String = "",
) {
    // Background is applied before padding, so the coloured shape fills the whole cell and the
    // padding only insets the text.
    Row(
        modifier =
            modifier
                .background(
                    color = CalendarHelper.cellBackgroundColor(data.cell.dayOfWeek),
                    shape = CalendarShapes.cell,
                ).padding(
                    dimensionResource(
                        if (isLargeCalendarDialog) R.dimen.large_dialog_cell_calendar_cell_padding else R.dimen.calendar_cell_padding,
                    ),
                ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f, fill = true) followed by fillMaxSize hands the text the whole padded row, and
        // the auto-sizing text is given a range from 8sp up to the label dimension, stepping by
        // 0.5sp.
        AutoResizeText(
            modifier =
                Modifier
                    .weight(
                        weight = 1f,
                        fill = true,
                    ).fillMaxSize(),
            text =
                if (languageCode.contains("zh")) {
                    // The Chinese variant is picked by case-sensitive substring. For example,
                    // "zh-tw" gives Taiwan names, "zh-hk" gives Hong Kong names, and "zh" or
                    // "zh-cn" fall to Locale.CHINESE. "zh-TW" also falls to Locale.CHINESE,
                    // because it does not contain the lowercase "tw".
                    when {
                        languageCode.contains("tw") -> {
                            DateFormatSymbols(Locale.TAIWAN)
                        }

                        languageCode.contains("hk") -> {
                            DateFormatSymbols(Locale("zh", "HK"))
                        }

                        else -> {
                            DateFormatSymbols(Locale.CHINESE)
                        }
                    }
                } else {
                    // Any other code is used whole as the language tag. For example, "th" yields
                    // Thai short names.
                    DateFormatSymbols(Locale(languageCode))
                }.shortWeekdays[data.cell.dayOfWeek],
            color = weekdayColor(data.cell.dayOfWeek, country),
            fontSizeRange =
                FontSizeRange(
                    min = 8.sp,
                    max =
                        dimensionResource(
                            if (isLargeCalendarDialog) R.dimen.large_dialog_cell_weekday_label_text_size else R.dimen.weekday_label_text_size,
                        ).toSp(),
                    step = 0.5.sp,
                ),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Three stacked names for one weekday. The three rows split the height by weight 0.8 : 1.5 : 1.0.
 * Out of 3.3, that gives the top Chinese row about 24%, the middle English row about 45% and the
 * bottom Malay row about 30%.
 */
@Composable
fun WeekdayColumn(
    data: CalendarDayInfo,
    isLargeCalendarDialog: Boolean = false,
    modifier: Modifier,
    country: String = "",
) {
    // This layout uses only a fixed 2dp of horizontal padding, unlike WeekdayLabel's
    // dimension-based padding on all sides. Its text sizes still depend on isLargeCalendarDialog.
    Column(
        modifier =
            modifier
                .background(
                    color = CalendarHelper.cellBackgroundColor(data.cell.dayOfWeek),
                    shape = CalendarShapes.cell,
                ).padding(horizontal = 2.dp),
    ) {
        Row(
            modifier =
                Modifier
                    .weight(0.8f)
                    .fillMaxSize(),
            verticalAlignment = Alignment.Top,
        ) {
            // The Chinese name uses a fixed size from the small-label dimension and sits at the
            // top of its row.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text =
                    when (data.cell.dayOfWeek) {
                        // Unlike WeekdayLabel's array lookup, any dayOfWeek outside
                        // SUNDAY..SATURDAY falls to the else branch and shows the Saturday string
                        // instead of failing. The same applies to the two rows below.
                        Calendar.SUNDAY -> stringResource(R.string.weekday_label_sunday_chinese)
                        Calendar.MONDAY -> stringResource(R.string.weekday_label_monday_chinese)
                        Calendar.TUESDAY -> stringResource(R.string.weekday_label_tuesday_chinese)
                        Calendar.WEDNESDAY -> stringResource(R.string.weekday_label_wednesday_chinese)
                        Calendar.THURSDAY -> stringResource(R.string.weekday_label_thursday_chinese)
                        Calendar.FRIDAY -> stringResource(R.string.weekday_label_friday_chinese)
                        Calendar.SATURDAY -> stringResource(R.string.weekday_label_saturday_chinese)
                        else -> stringResource(R.string.weekday_label_saturday_chinese)
                    },
                color = weekdayColor(data.cell.dayOfWeek, country),
                fontSize = dimensionResource(if(isLargeCalendarDialog) R.dimen.large_dialog_cell_horse_race_weekday_small_label_text_size else R.dimen.horse_race_weekday_small_label_text_size).toSp(),
                textAlign = TextAlign.Center,
            )
        }
        Row(
            modifier =
                Modifier
                    .weight(1.5f)
                    .fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The English name is the only auto-sized text in the column, drawn in serif bold
            // italic. fillMaxSize followed by wrapContentHeight lets it measure its own height
            // inside the row, which centres it vertically.
            AutoResizeText(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .wrapContentHeight(),
                text =
                    when (data.cell.dayOfWeek) {
                        Calendar.SUNDAY -> stringResource(R.string.weekday_label_sunday_english)
                        Calendar.MONDAY -> stringResource(R.string.weekday_label_monday_english)
                        Calendar.TUESDAY -> stringResource(R.string.weekday_label_tuesday_english)
                        Calendar.WEDNESDAY -> stringResource(R.string.weekday_label_wednesday_english)
                        Calendar.THURSDAY -> stringResource(R.string.weekday_label_thursday_english)
                        Calendar.FRIDAY -> stringResource(R.string.weekday_label_friday_english)
                        Calendar.SATURDAY -> stringResource(R.string.weekday_label_saturday_english)
                        else -> stringResource(R.string.weekday_label_saturday_english)
                    },
                color = weekdayColor(data.cell.dayOfWeek, country),
                fontFamily = FontFamily.Serif,
                fontSizeRange =
                    FontSizeRange(
                        min = 8.sp,
                        max = dimensionResource(if(isLargeCalendarDialog) R.dimen.large_dialog_cell_horse_race_weekday_label_text_size else R.dimen.horse_race_weekday_label_text_size).toSp(),
                        step = 0.5.sp,
                    ),
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
        Row(
            modifier =
                Modifier
                    .weight(1.0f)
                    .fillMaxSize(),
            verticalAlignment = Alignment.Bottom,
        ) {
            // The Malay name uses the same small fixed size as the Chinese row and is aligned to
            // the end and bottom, so the three names read diagonally down the cell.
            Text(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .wrapContentHeight(),
                text =
                    when (data.cell.dayOfWeek) {
                        Calendar.SUNDAY -> stringResource(R.string.weekday_label_sunday_malay)
                        Calendar.MONDAY -> stringResource(R.string.weekday_label_monday_malay)
                        Calendar.TUESDAY -> stringResource(R.string.weekday_label_tuesday_malay)
                        Calendar.WEDNESDAY -> stringResource(R.string.weekday_label_wednesday_malay)
                        Calendar.THURSDAY -> stringResource(R.string.weekday_label_thursday_malay)
                        Calendar.FRIDAY -> stringResource(R.string.weekday_label_friday_malay)
                        Calendar.SATURDAY -> stringResource(R.string.weekday_label_saturday_malay)
                        else -> stringResource(R.string.weekday_label_saturday_malay)
                    },
                color = weekdayColor(data.cell.dayOfWeek, country),
                fontSize = dimensionResource(if(isLargeCalendarDialog) R.dimen.large_dialog_cell_horse_race_weekday_small_label_text_size else R.dimen.horse_race_weekday_small_label_text_size).toSp(),
                textAlign = TextAlign.End,
            )
        }
    }
}

/**
 * Picks the layout by case-sensitive substring. For example, "malaysia" or "singapore_east" goes
 * to WeekdayColumn, while "thailand" or "Malaysia" goes to WeekdayLabel. languageCode is only used
 * on the WeekdayLabel path. The default country here is "malaysia", whereas the two layouts
 * default to an empty string.
 */
@Composable
fun WeekdayCell(
    isLargeCalendarDialog: Boolean = false,
    data: CalendarDayInfo,
    modifier: Modifier,
    languageCode: String,
    country: String = "malaysia",
) {
    if (country.contains("malaysia") || country.contains("singapore")) {
        WeekdayColumn(
            data = data,
            modifier = modifier,
            country = country,
            isLargeCalendarDialog = isLargeCalendarDialog
        )
    } else {
        WeekdayLabel(
            data = data,
            modifier = modifier,
            languageCode = languageCode,
            country = country,
            isLargeCalendarDialog = isLargeCalendarDialog
        )
    }
}

/**
 * Sunday always gets the holiday colour. Monday to Friday, and any value outside the Calendar
 * constants, get the standard font colour, so only Saturday depends on country.
 */
@Composable
fun weekdayColor(dayOfWeek: Int,country: String = ""): Color =
    when (dayOfWeek) {
        Calendar.SUNDAY -> CalendarHelper.holidayColor()

        Calendar.MONDAY -> CalendarHelper.fontStandardColor()
        Calendar.TUESDAY -> CalendarHelper.fontStandardColor()
        Calendar.WEDNESDAY -> CalendarHelper.fontStandardColor()
        Calendar.THURSDAY -> CalendarHelper.fontStandardColor()
        Calendar.FRIDAY -> CalendarHelper.fontStandardColor()
        // Because && binds tighter than ||, the test reads (isNotBlank && contains "taiwan") ||
        // contains "russia". A blank string contains neither word, so the isNotBlank check never
        // changes the result.
        Calendar.SATURDAY -> {
            // Saturday takes the Sunday colour for Taiwan and Russia
            if(country.isNotBlank() && country.contains("taiwan") || country.contains("russia")) CalendarHelper.holidayColor() else CalendarHelper.fontStandardColor()
        }

        else -> CalendarHelper.fontStandardColor()
    }
