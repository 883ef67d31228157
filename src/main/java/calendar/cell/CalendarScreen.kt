/*
 * Renders one day tile of the calendar grid. CalendarCell clips and tints the tile, pads it, then
 * layers optional content in a Box: a centred horse illustration, holiday text, an event or lunar
 * indicator and special-date text. The day number and lunar text are always drawn. Because Box
 * stacks children in call order, later items paint over earlier ones, so the illustration stays
 * underneath. Each child receives the same CalendarDayInfo and large-dialog flag, so all sizes
 * switch together.
 */
package calendar.cell

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import app.calendar.view.CalendarDayInfo
import com.velrobex.thailandcalendar.R
import theme.CalendarShapes

/**
 * Centres the horse image across the tile's width, behind whatever CalendarCell draws after it.
 */
@Composable
fun HorseIllustration() {
    Row(modifier = Modifier.fillMaxSize()) {
        // The weights 1 : 1.8 : 1 give the image 1.8 / 3.8, about 47%, of the row width, with
        // equal side gaps of about 26% each.
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(id = R.drawable.horse),
            contentDescription = null,
            modifier = Modifier.weight(1.8f)
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * The flags only choose which overlays appear. The day number and lunar text are drawn whatever
 * the flags say.
 */
@Composable
fun CalendarCell(
    isInLargeDialog: Boolean = false,
    data: CalendarDayInfo,
    modifier: Modifier,
    isHoliday: Boolean = false,
    isEvent: Boolean = false,
    isLunar: Boolean = false,
    isSpecial: Boolean = false,
    lunarText: String = "",
    countryCode: String = "",
    showHorseIllustrationIfNeeded: Boolean = false
) {

    // run makes calendarDate reachable directly, and this@run passes the CalendarDayInfo itself to
    // each child.
    data.run {

        // clip comes before background so the fill takes the CalendarShapes.small outline. In the
        // reverse order the background would paint a plain rectangle. The horse flag doubles as
        // the Thai public-holiday colour flag, so a tile showing the horse also gets that
        // background.
        val cellModifier = modifier.clip(CalendarShapes.small)
            .background(
                calendarTileBackgroundColor(
                    isPublicHolidayThai = showHorseIllustrationIfNeeded,
                    isSchoolHoliday = calendarDate.isSchoolHoliday()
                )
            )

        // Padding comes after the background, so the inset lies inside the coloured tile, and its
        // size follows the large-dialog flag.
        Box(
            modifier = cellModifier
                .padding(dimensionResource(id = if (isInLargeDialog) R.dimen.large_dialog_cell_calendar_cell_padding else R.dimen.calendar_cell_padding)),
        ) {

            //Horse illustration
            if (showHorseIllustrationIfNeeded) {
                // Drawn first so every later child paints over the illustration.
                HorseIllustration()
            }

            //public holiday
            if (isHoliday) {
                HolidayText(
                    isInLargeDialog = isInLargeDialog,
                    data = this@run,
                    isInCalendarPlus = false,
                    lunarText = lunarText,
                    countryCode = countryCode
                )
            }

            //event
            if (isEvent || isLunar) {
                // A single indicator serves both cases, and the two flags are passed separately so
                // it can tell which applies.
                EventLunarIndicator(
                    isInLargeDialog = isInLargeDialog,
                    data = this@run,
                    isInCalendarPlus = false,
                    hasEvent = isEvent,
                    hasLunar = isLunar,
                    lunarText = lunarText,
                )
            }

            //special dates
            if (isSpecial) {
                SpecialDateText(
                    isInLargeDialog = isInLargeDialog,
                    data = this@run,
                    isInCalendarPlus = false,
                    lunarText = lunarText
                )
            }

            //Numbers
            val shouldShowSeperateLunar = isHoliday && lunarText.isNotBlank()
                    && lunarText.contains("thailand") && countryCode.isNotBlank() && countryCode
                .contains("general")
            // The separate-lunar flag is true only for a holiday whose lunarText contains
            // "thailand" and whose countryCode contains "general". For example, isHoliday true,
            // lunarText "thailand" and countryCode "general" give true, while an empty countryCode
            // gives false.
            DayNumber(
                isInLargeDialog = isInLargeDialog,
                data = this@run,
                hasHoliday = isHoliday,
                shouldShowSeparateLunar = shouldShowSeperateLunar,
                hasEvent = isEvent,
                hasSpecial = isSpecial
            )

            //Lunar texts
            LunarText(
                isInLargeDialog = isInLargeDialog,
                data = this@run,
                lunarText = lunarText,
            )

        }
    }
}
