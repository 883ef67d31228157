/*
 * Builds the Compose content of one calendar day cell from a CalendarDayInfo and a set of
 * visibility flags. DayCellContent clips and tints a Box, then stacks every row in it. Each row
 * composable fills the whole cell and places its text at a corner or edge through its own
 * arrangement and alignment, so later rows paint over earlier ones instead of flowing below them.
 * The flags are routed by position: isSolarVisible gates the lunar row, isLunarVisible or
 * isHijriVisible gate the Hijri/Jawa row, isEventVisible gates the Hindi row, and the same flags
 * also steer where EventIcons places its icons. Colours and sizes come from resources, with each
 * dimension picked by isLargeDialog, so these composables must run inside a composition.
 */
package calendar.cell

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Brightness1
import androidx.compose.material.icons.filled.Brightness2
import androidx.compose.material.icons.filled.Brightness3
import androidx.compose.material.icons.filled.Cake
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.NightsStay
import androidx.compose.material.icons.filled.TextSnippet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calendar.CalendarHelper
import calendar.cell.AutoSizeText as AutoResizeText
import app.calendar.view.CalendarDayInfo
import com.google.android.gms.internal.ads.er0
import com.velrobex.thailandcalendar.R
import style.CellStyle
import app.util.dpToSp

// ── DayCellContent ────────────────────────────────────────────────────────────

/**
 * Whole day cell: the day of month with the optional lunar, Hijri/Jawa and Hindi
 * dates, the event icons and the copyright label stacked in one box.
 */
@Composable
fun DayCellContent(
    isLargeDialog: Boolean = false,
    data: CalendarDayInfo,
    modifier: Modifier,
    isSolarVisible: Boolean = false,
    isLunarVisible: Boolean = false,
    isHijriVisible: Boolean = false,
    isEventVisible: Boolean = false,
    lunarText: String = "",
    lunarSecondaryText: String = "",
    isHindiVisible: Boolean = false
) {
    // Clip comes first so the background fill follows CellStyle.shape. Padding comes after the
    // background, so the tint covers the whole cell while the children are inset. The
    // school-holiday colour is used only when isHindiVisible and the cell's isSchoolHoliday are
    // both true.
    Box(
        modifier = modifier.clip(CellStyle.shape)
            .background(schoolHolidayColor(isHindiVisible, data.cell.isSchoolHoliday))
            .padding(
                dimensionResource(
                    if (isLargeDialog) R.dimen.large_dialog_cell_calendar_cell_padding
                    else R.dimen.calendar_cell_padding
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // ── Solar date ────────────────────────────────────────────────────────
        DayOfMonthText(isLargeDialog, data = data, text = lunarText)

        // ── Lunar date ────────────────────────────────────────────────────────
        if (isSolarVisible) {
            // Drawn only when isSolarVisible is set; lunarText and lunarSecondaryText then decide
            // which lunar style LunarDateText renders.
            LunarDateText(
                isLargeDialog, data = data,
                isSelected = false,
                text = lunarText,
                textSecondary = lunarSecondaryText
            )
        }

        // ── Hijri / Jawa date ─────────────────────────────────────────────────
        if (isLunarVisible || isHijriVisible) {
            // Shown when either flag is set: isLunarVisible is passed as isHijriFirstDay and
            // isHijriVisible as isJawaOrHijri, so turning both on gives the combined Jawa plus
            // Hijri string.
            HijriDateText(
                isLargeDialog, data = data,
                isSelected = false,
                isHijriFirstDay = isLunarVisible,
                isJawaOrHijri = isHijriVisible,
                text = lunarText
            )
        }

        // ── Hindi date ────────────────────────────────────────────────────────
        if (isEventVisible) {
            // Gated by isEventVisible, but HindiDateText still draws nothing when the cell has no
            // Hindi date.
            HindiDateText(isLargeDialog = isLargeDialog, data = data, isSelected = false, text = lunarText)
        }

        // Thai-style lunar dates are shown for the "thailand" / "general" combination
        val isThaiGeneralLunar = isSolarVisible && lunarText.isNotBlank() && lunarText.contains("thailand") &&
                lunarSecondaryText.isNotBlank() && lunarSecondaryText.contains("general")

        // ── Event icons ───────────────────────────────────────────────────────
        EventIcons(
            isLargeDialog = isLargeDialog,
            data = data,
            isSchoolHoliday = isSolarVisible,
            isHijriFirstDay = isThaiGeneralLunar,
            isJawaOrHijri = isLunarVisible,
            isTranslucent = isEventVisible
        )

        // ── Copyright ─────────────────────────────────────────────────────────
        if (data.cell.dayOfWeek == 2 && data.cell.day <= 7
            || data.cell.dayOfWeek == 5 && data.cell.day > 20 && data.cell.day <= 27
        ) {
            // Read as (dayOfWeek 2 and day 1–7) or (dayOfWeek 5 and day 21–27), because && binds
            // tighter than ||. For example, day 3 with dayOfWeek 2 shows the label, while day 28
            // with dayOfWeek 5 does not.
            CopyrightText(isLargeDialog = isLargeDialog)
        }
    }
}

@Composable
fun schoolHolidayColor(
    isSchoolHoliday: Boolean,
    isHoliday: Boolean
): Color {
    val composition = when (isSchoolHoliday && isHoliday) {
        true -> colorResource(R.color.colorSchoolHoliday)
        false -> colorResource(R.color.colorCalendarCellBackground)
    }
    return composition
}

// ── SolarDayText ──────────────────────────────────────────────────────────────

/** Small day of month, auto-sized and aligned to the end of the row. */
@Composable
fun SolarDayText(
    isLargeDialog: Boolean = false,
    data: CalendarDayInfo,
    text: String = ""
) {
    // Fills the cell and pushes the number to the bottom-end corner with a 2 dp inset, away from
    // the top-aligned rows.
    Row(
        modifier = Modifier.fillMaxSize().padding(2.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Bottom
    ) {
        // Auto-sized between 5 sp and the dimension-derived maximum in 0.5 sp steps; the colour
        // comes from er0.r called with the cell data and the text argument.
        AutoResizeText(
            modifier = Modifier.wrapContentSize(),
            text = data.cell.day.toString(),
            fontSizeRange = FontSizeRange(
                5.sp,
                dpToSp(
                    dimensionResource(
                        if (isLargeDialog) R.dimen.large_dialog_cell_small_day_of_month_text_size
                        else R.dimen.small_day_of_month_text_size
                    )
                ),
                0.5.sp
            ),
            color = er0.r(data, text),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.End
        )
    }
}

// ── DayOfMonthText ────────────────────────────────────────────────────────────

/** Day of month filling the remaining row width, auto-sized and centred. */
@Composable
fun DayOfMonthText(
    isLargeDialog: Boolean = false,
    data: CalendarDayInfo,
    text: String = ""
) {
    // The row fills the cell and centres vertically, and the weighted text takes all of the row
    // width, so the number sits in the middle of the cell.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only a minimum and a maximum are given to FontSizeRange here, unlike the explicit 0.5 sp
        // step in SolarDayText; the maximum is the dialog-dependent day-of-month size.
        AutoResizeText(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            text = data.cell.day.toString(),
            fontSizeRange = FontSizeRange(
                5.sp,
                dpToSp(
                    dimensionResource(
                        if (isLargeDialog) R.dimen.large_dialog_cell_day_of_month_text_size
                        else R.dimen.day_of_month_text_size
                    )
                )
            ),
            color = er0.r(data, text),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}

// ── LunarDateText ─────────────────────────────────────────────────────────────

/**
 * Displays the lunar-date row:
 *
 *  • text containing "thailand" with "general" lunar → Thai-style Chinese lunar date
 *  • text containing "southkorea"                    → Korean lunar date
 *  • All other combinations                          → vertical Chinese lunar date
 *  • Chinese 1st / 15th dates are shown in accent colour with a framed background
 */
@Composable
fun LunarDateText(
    isLargeDialog: Boolean = false,
    data: CalendarDayInfo,
    isSelected: Boolean = false,
    text: String = "",
    textSecondary: String = ""
) {
    // Thai style needs both strings: text must contain "thailand" and textSecondary must contain
    // "general". For example, text "thailand" with an empty textSecondary falls through to the
    // Korean or Chinese branch.
    val isThaiGeneral = text.isNotBlank() && text.contains("thailand") &&
            textSecondary.isNotBlank() && textSecondary.contains("general")
    // Korean style depends on text alone and is tested after the Thai check, so a text that
    // matches both uses the Thai branch.
    val isSouthKorea = text.isNotBlank() && text.contains("southkorea")

    // ── Colour / text selection  ──────────────────
    val (lunarString, lunarColor, isFirstOrFifteen) = when {
        // The Thai and Korean branches never set the framed flag; on a selected cell their colour
        // is swapped for the white text colour.
        isThaiGeneral -> {
            val s = data.cell.chineseLunarDate.thailandStyleDisplayText
            val col = if (isSelected) CalendarHelper.getCalendarWhiteTextColor()
            else colorResource(R.color.colorThailandChineseLunarDate)
            Triple(s, col, false)
        }

        isSouthKorea -> {
            val s = data.cell.koreanLunarDate.displayText
            val col = if (isSelected) CalendarHelper.getCalendarWhiteTextColor()
            else colorResource(R.color.colorKoreanLunarDate)
            Triple(s, col, false)
        }

        else -> {
            // The 1st and 15th lunar days are tested before isSelected, so they keep the accent
            // colour even on a selected cell. For example, intLunarDayOfMonth 15 with isSelected
            // true still gives colorChineseFirstOrFifteenDate and a frame.
            val isSpecial = data.cell.chineseLunarDate.intLunarDayOfMonth == 1 ||
                    data.cell.chineseLunarDate.intLunarDayOfMonth == 15
            val s = data.cell.chineseLunarDate.verticalDisplayText
            val col = when {
                isSpecial -> colorResource(R.color.colorChineseFirstOrFifteenDate)
                isSelected -> CalendarHelper.getCalendarWhiteTextColor()
                else -> colorResource(R.color.colorChineseLunarDate)
            }
            Triple(s, col, isSpecial)
        }
    }

    // Thai and Korean text hugs the top of the cell; the vertical Chinese text is centred
    // vertically.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = if (isThaiGeneral || isSouthKorea) Alignment.Top else Alignment.CenterVertically
    ) {
        // Background and border are applied before the 1.5 dp padding, so the rounded frame
        // surrounds the padded text rather than the glyph edges.
        val textModifier = if (isFirstOrFifteen) {
            Modifier.wrapContentSize()
                .background(colorResource(R.color.colorChineseFirstOrFifteenBackground), RoundedCornerShape(2.dp))
                .border(0.4.dp, colorResource(R.color.colorChineseFirstOrFifteenDate), RoundedCornerShape(2.dp))
                .padding(1.5.dp)
        } else {
            Modifier.wrapContentSize()
        }

        // Thai and Korean strings share one size and the Chinese vertical string has its own, but
        // the line height uses the Chinese line-height dimension for all three styles.
        val lunarDateSize = if (isThaiGeneral || isSouthKorea) {
            dimensionResource(
                if (isLargeDialog) R.dimen.large_dialog_cell_thai_korean_lunar_date_text_size
                else R.dimen.thai_korean_lunar_date_text_size
            )
        } else {
            dimensionResource(
                if (isLargeDialog) R.dimen.large_dialog_cell_chinese_lunar_date_text_size
                else R.dimen.chinese_lunar_date_text_size
            )
        }

        // Font size and line height both pass through dpToSp so that the Dp dimension resources
        // can serve as text sizes.
        Text(
            text = lunarString,
            modifier = textModifier,
            color = lunarColor,
            fontSize = dpToSp(lunarDateSize),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            lineHeight = dpToSp(
                dimensionResource(
                    if (isLargeDialog) R.dimen.large_dialog_cell_chinese_lunar_date_text_line_height
                    else R.dimen.chinese_lunar_date_text_line_height
                )
            )
        )
    }
}

// ── HijriDateText ─────────────────────────────────────────────────────────────

/**
 * Displays the Hijri and/or Jawa date aligned to the end of the row:
 *
 *  • both      — Jawa day, Jawa pasaran and Hijri day of month
 *  • Hijri     — Hijri display text
 *  • Jawa      — Jawa day and Jawa pasaran
 *
 * The first Hijri day of a month is drawn in accent colour on a framed background.
 */
@Composable
fun HijriDateText(
    isLargeDialog: Boolean = false,
    data: CalendarDayInfo,
    isSelected: Boolean = false,
    isHijriFirstDay: Boolean = false,
    isJawaOrHijri: Boolean = false,
    text: String = ""
) {
    // Fills the cell and aligns to the top end, so this row shares the top edge with the lunar row
    // but sits in the opposite corner.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // With both flags the text is Jawa day, pasaran and Hijri day number, separated by spaces.
        // With only one flag it is that calendar's text, and with neither flag it is empty, yet an
        // empty Text is still laid out.
        val hijriString = when {
            isHijriFirstDay && isJawaOrHijri ->
                "${data.cell.jawaDate.jawaDayOfMonth} ${data.cell.jawaDate.jawaPasaran} ${data.cell.hijriDate.intLunarDayOfMonth}"

            isHijriFirstDay -> data.cell.hijriDate.displayText

            isJawaOrHijri -> "${data.cell.jawaDate.jawaDayOfMonth} ${data.cell.jawaDate.jawaPasaran}"

            else -> ""
        }

        // The frame and accent colour need isHijriFirstDay plus a Hijri day of month equal to 1;
        // with only isJawaOrHijri set, day 1 gets the plain colour. The framed case does not look
        // at isSelected.
        val (hijriText, hijriColor, isFirstDay) =
            if (isHijriFirstDay && data.cell.hijriDate.intLunarDayOfMonth == 1) {
                Triple(hijriString, colorResource(R.color.colorHijriFirstDayDate), true)
            } else {
                val col = if (isSelected) CalendarHelper.getCalendarWhiteTextColor()
                else colorResource(R.color.colorHijriDate)
                Triple(hijriString, col, false)
            }

        // Background and border come before the 1 dp padding, so the frame encloses the padded
        // text.
        val textModifier = if (isFirstDay) {
            Modifier.wrapContentHeight().wrapContentWidth()
                .background(colorResource(R.color.colorHijriFirstDayBackground), RoundedCornerShape(2.dp))
                .border(0.4.dp, colorResource(R.color.colorHijriFirstDayDate), RoundedCornerShape(2.dp))
                .padding(1.dp)
        } else {
            Modifier.wrapContentHeight().wrapContentWidth()
        }

        // The size comes from the dialog-dependent Hijri dimension converted with dpToSp, and
        // TextAlign.End keeps multi-word strings flush with the right edge.
        Text(
            text = hijriText,
            modifier = textModifier,
            color = hijriColor,
            fontSize = dpToSp(
                dimensionResource(
                    if (isLargeDialog) R.dimen.large_dialog_cell_hijri_date_text_size
                    else R.dimen.hijri_date_text_size
                )
            ),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.End
        )
    }
}

// ── HindiDateText ─────────────────────────────────────────────────────────────

/** Hindi date row, shown only when the cell has Hindi date data. */
@Composable
fun HindiDateText(
    isLargeDialog: Boolean = false,
    data: CalendarDayInfo,
    isSelected: Boolean = false,
    text: String = ""
) {
    // Returns before composing anything when hindiDate is null, so the cell simply gets no Hindi
    // row.
    val hindiDate = data.cell.hindiDate ?: return

    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The text fills the row width and starts at the left edge, top-aligned in the cell.
        Text(
            modifier = Modifier.wrapContentHeight().fillMaxWidth(),
            text = hindiDate.displayText,
            color = colorResource(R.color.colorHindiDate),
            fontSize = dpToSp(
                dimensionResource(
                    if (isLargeDialog) R.dimen.large_dialog_cell_hindi_date_text_size
                    else R.dimen.hindi_date_text_size
                )
            ),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start
        )
    }
}

// ── EventIcons ────────────────────────────────────────────────────────────────

/**
 * Draws, outside the large dialog, the icons for:
 *  • birthdays
 *  • the moon phase
 *  • the note (a note icon or the note's icon text)
 *  • events, framed in the colour of the first event
 */
@Composable
fun EventIcons(
    isLargeDialog: Boolean = false,
    data: CalendarDayInfo,
    isSchoolHoliday: Boolean,
    isHijriFirstDay: Boolean,
    isJawaOrHijri: Boolean,
    isTranslucent: Boolean
) {
    // Icons are composed only outside the large dialog; in the dialog this composable emits
    // nothing.
    if (!isLargeDialog) {
        // With neither isHijriFirstDay nor isTranslucent set, icons start at the left and shift 6
        // dp when isSchoolHoliday is set. Otherwise they centre when isJawaOrHijri is set and
        // align to the end when it is not. For example, from DayCellContent, isEventVisible on and
        // isLunarVisible off puts them at the end. Icons run left to right as birthday, moon,
        // note, event.
        Row(
            modifier = Modifier.fillMaxSize()
                .padding(start = if (!isHijriFirstDay && !isTranslucent && isSchoolHoliday) 6.dp else 0.dp),
            horizontalArrangement = if (!isHijriFirstDay && !isTranslucent) Arrangement.Start
            else if (isJawaOrHijri) Arrangement.Center
            else Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // ── Birthday ─────────────────────────────────────────────────
            val birthdays = data.birthdays
            // isNullOrEmpty treats null and an empty list alike, so the cake icon needs at least
            // one birthday.
            if (!birthdays.isNullOrEmpty()) {
                Icon(
                    imageVector = Icons.Filled.Cake,
                    contentDescription = "",
                    modifier = Modifier.size(dimensionResource(
                            if (isLargeDialog) R.dimen.large_dialog_cell_calendar_icon_size
                            else R.dimen.calendar_icon_size
                        ))
                        .background(colorResource(R.color.colorBirthday), CircleShape)
                        .border(0.4.dp, Color.LightGray, CircleShape)
                        .padding(2.dp),
                    tint = CalendarHelper.getCalendarIconTint()
                )
            }

            // ── Moon phase ───────────────────────────────────────────────
            val moonPhase = data.moonPhase
            if (!moonPhase.isNullOrBlank()) {
                // Only these exact phase names map to their own icons; any other non-blank value
                // falls back to the NightsStay icon.
                val iconResId = when (data.moonPhase) {
                    "MoonThirdQuarter" -> Icons.Filled.Brightness3
                    "MoonNew" -> Icons.Filled.Circle
                    "MoonFull" -> Icons.Filled.Brightness1
                    "MoonFirstQuarter" -> Icons.Filled.Brightness2
                    else -> Icons.Filled.NightsStay
                }

                // The new moon gets one fixed tint, and every other phase, unknown names included,
                // shares the other.
                val tint = if (data.moonPhase == "MoonNew") Color(0xFF555555) else Color(0xFFFBC02D)

                Icon(
                    imageVector = iconResId,
                    contentDescription = "",
                    modifier = Modifier.size(dimensionResource(
                            if (isLargeDialog) R.dimen.large_dialog_cell_calendar_icon_size
                            else R.dimen.calendar_icon_size
                        )),
                    tint = tint
                )
            }

            // ── Note ─────────────────────────────────────────────────────
            val notesIconText = data.notesIconText
            if (!notesIconText.isNullOrBlank()) {
                // Only this exact token selects the note icon; any other non-blank text is drawn
                // itself as a small label in a circle with the theme's secondary colour.
                if (data.notesIconText == "{mdi-note-text}") {
                    Icon(
                        imageVector = Icons.Filled.TextSnippet,
                        contentDescription = "",
                        modifier = Modifier.size(dimensionResource(
                                if (isLargeDialog) R.dimen.large_dialog_cell_calendar_icon_size
                                else R.dimen.calendar_icon_size
                            ))
                            .background(MaterialTheme.colors.secondary, CircleShape)
                            .border(0.4.dp, Color.LightGray, CircleShape)
                            .padding(2.dp),
                        tint = CalendarHelper.getCalendarIconTint()
                    )
                } else {
                    // wrapContentSize sizes the circle to the text plus 1 dp padding, so longer
                    // text gives a wider badge instead of being cut to the icon size.
                    Text(
                        modifier = Modifier.wrapContentSize()
                            .background(MaterialTheme.colors.secondary, CircleShape)
                            .border(0.4.dp, Color.LightGray, CircleShape)
                            .padding(1.dp),
                        text = notesIconText,
                        color = CalendarHelper.getCalendarWhiteTextColor(),
                        fontSize = dpToSp(
                            dimensionResource(
                                if (isLargeDialog) R.dimen.large_dialog_cell_notes_icon_text
                                else R.dimen.notes_icon_text
                            )
                        ),
                        textAlign = TextAlign.Center
                    )
                }
            }

            // ── Events ───────────────────────────────────────────────────
            val events = data.events
            // Index 0 is read only after the non-empty check, and only the first event's colour
            // fills the badge however many events exist; Color reads the stored value as packed
            // ARGB.
            if (!events.isNullOrEmpty()) {
                Icon(
                    imageVector = Icons.Filled.Event,
                    contentDescription = "",
                    modifier = Modifier.size(dimensionResource(
                            if (isLargeDialog) R.dimen.large_dialog_cell_calendar_icon_size
                            else R.dimen.calendar_icon_size
                        ))
                        .background(Color(events[0].color), CircleShape)
                        .border(0.4.dp, Color.LightGray, CircleShape)
                        .padding(2.dp),
                    tint = CalendarHelper.getCalendarIconTint()
                )
            }
        }
    }
}

// ── CopyrightText ─────────────────────────────────────────────────────────────

/** Copyright label: fixed size in the large dialog, auto-sized on one line otherwise. */
@Composable
fun CopyrightText(isLargeDialog: Boolean = false) {
    // Bottom-aligned, so the label runs along the lower edge of the cell beneath the other stacked
    // rows.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        if (isLargeDialog) {
            Text(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                text = stringResource(R.string.calendar_copyright),
                fontSize = dpToSp(
                    dimensionResource(
                        if (isLargeDialog) R.dimen.large_dialog_cell_copyright_text
                        else R.dimen.copyright_text
                    )
                ),
                color = colorResource(R.color.colorDayOfMonth),
                textAlign = TextAlign.Center
            )
        } else {
            // Outside the dialog the label shrinks from 12 sp down to 4 sp in 0.5 sp steps so that
            // it stays on one line within the cell width.
            AutoResizeText(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                text = stringResource(R.string.calendar_copyright),
                fontSizeRange = FontSizeRange(4.sp, 12.sp, 0.5.sp),
                color = colorResource(R.color.colorDayOfMonth),
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
    }
}
