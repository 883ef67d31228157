/*
 * Renders calendar agenda entries as Compose list cards and builds the display data those cards
 * read. EventGroupList walks a map of date keys to item lists, emitting a date header and then
 * each item through YunoEventItem, which picks the card for each CalendarAgendaItem subtype. The
 * birthday, timed event and note cards all draw through InfoListItemCard with the same default
 * card color, while CalvoRioCard chooses between a URL image and a resource image. The two
 * extension functions convert a Birthday or NcCalendarEvent into BirthdayEventData or
 * TimedEventData, the latter carrying a yyyyMMdd date key in the same pattern the header branch
 * parses.
 */
package app.calendar.agenda

import android.content.Context
import androidx.activity.s_2
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CardColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.transition.f0_2
import app.calendar.year.CalendarDateUtils
import app.cards.ImageUrlInfoListItemCard
import app.cards.InfoListItemCard
import app.cards.PainterInfoListItemCard
import app.cardstyle.defaultCardColors
import app.icons.eventIcon
import app.ui.home.UiText
import app.ui.home.UiText.DynamicText
import app.theme.AppLocale
import com.google.android.gms.internal.ads.kt_2
import com.google.android.gms.internal.ads.mk0
import com.google.android.gms.internal.ads.qa0
import com.google.android.gms.internal.ads.ug0
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.data.localdata.CalendarEventRepository
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Calendar
import java.util.Locale

/**
 * The subtitle rebuilds the original birth date with LocalDate.of, which expects a 1-based month.
 * toYunoEventBirthday supplies one by adding 1 to the Calendar month. For example, 1990, 3, 15 in
 * a US English locale shows as "Mar 15, 1990". An impossible day/month combination throws
 * DateTimeException during composition. The trailing text is the precomputed dateText, not a value
 * formatted here.
 */
@Composable
public fun BirthdayItem(
    modifier: Modifier,
    colors: CardColors = defaultCardColors(colorResource(R.color.card_bg_day_night_darker_for_night)),
    yunoEventBirthday: BirthdayEventData,
    locale: Locale,
    onClick: () -> Unit
) {
    InfoListItemCard(
        modifier = modifier,
        colors = colors,
        onClick = onClick,
        icon = qa0.g(),
        iconTint = colorResource(R.color.birthday_color),
        contentDescription = null,
        title = DynamicText(yunoEventBirthday.content),
        subtitle = DynamicText(
            LocalDate.of(
                yunoEventBirthday.birthYear,
                yunoEventBirthday.birthMonth,
                yunoEventBirthday.birthDayOfMonth
            ).format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale))
        ),
        trailingText = DynamicText(yunoEventBirthday.dateText)
    )
}

@Composable
public fun YunoEventItem(
    modifier: Modifier = Modifier.fillMaxWidth().wrapContentHeight(),
    yunoEvent: CalendarAgendaItem,
    locale: Locale,
    context: Context,
    onClick: () -> Unit
) {
    // Each listed subtype is forwarded with the same modifier and onClick. The else branch makes
    // any other subtype compose nothing.
    when (yunoEvent) {
        is CalendarAgendaItem.Birthday -> BirthdayItem(
            modifier = modifier,
            yunoEventBirthday = yunoEvent.birthday,
            locale = locale,
            onClick = onClick
        )
        is CalendarAgendaItem.Event -> EventCard(
            modifier = modifier,
            yunoEventEvent = yunoEvent.data,
            locale = locale,
            context = context,
            onClick = onClick
        )
        is CalendarAgendaItem.Note -> NoteCard(
            modifier = modifier,
            note = yunoEvent.note,
            context = context,
            onClick = onClick
        )
        is CalendarAgendaItem.CalvoRio -> CalvoRioCard(
            modifier = modifier,
            calvoRioItem = yunoEvent.calvoRioItem,
            onClick = onClick
        )
        is CalendarAgendaItem.Header -> {
            // The header key is a yyyyMMdd date, shown in full form in the app's locale
            val dateText = LocalDate.parse(yunoEvent.key, DateTimeFormatter.ofPattern("yyyyMMdd"))
                .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL).withLocale(AppLocale.locale))
            // A key such as "20240315" becomes "Friday, March 15, 2024" in a US English app
            // locale. This branch ignores the locale parameter and uses AppLocale.locale. A key
            // that does not match yyyyMMdd throws DateTimeParseException while composing.
            LabelText(modifier, DynamicText(dateText), onClick)
        }
        else -> {}
    }
}

@Composable
public fun EventCard(
    modifier: Modifier,
    colors: CardColors = defaultCardColors(colorResource(R.color.card_bg_day_night_darker_for_night)),
    yunoEventEvent: TimedEventData,
    locale: Locale,
    context: Context,
    onClick: () -> Unit
) {
    val icon = eventIcon()
    val eventColor = yunoEventEvent.ncCalendarEvent.color
    // The subtitle is the formattedTimeString computed once in toYunoEvent. The trailing text is
    // only the second element of the pair returned by getEventDateTexts.
    InfoListItemCard(
        modifier = modifier,
        colors = colors,
        onClick = onClick,
        icon = icon,
        // Events without their own color fall back to the accent color
        iconTint = if (eventColor != 0) mk0.b(eventColor) else colorResource(com.huawei.hms.ads.fat.R.color.colorAccent),
        contentDescription = null,
        title = DynamicText(yunoEventEvent.ncCalendarEvent.title),
        subtitle = DynamicText(yunoEventEvent.formattedTimeString),
        trailingText = DynamicText(
            CalendarEventRepository.getEventDateTexts(yunoEventEvent.ncCalendarEvent, context, locale).second
        )
    )
}

@Composable
public fun CalvoRioCard(
    modifier: Modifier,
    colors: CardColors = defaultCardColors(colorResource(R.color.card_bg_day_night_darker_for_night)),
    calvoRioItem: CalvoRioItem,
    onClick: () -> Unit
) {
    // isBlank treats an empty or whitespace-only URL as absent. In that case imageResId must name
    // a valid drawable, because painterResource resolves it immediately. Both branches send image
    // taps and card taps to the same onClick.
    if (!calvoRioItem.imageUrl.isBlank()) {
        ImageUrlInfoListItemCard(
            modifier = modifier,
            colors = colors,
            onClick = onClick,
            imageUrl = calvoRioItem.imageUrl,
            onImageClick = onClick,
            contentDescription = null,
            title = DynamicText(calvoRioItem.title),
            subtitle = DynamicText(calvoRioItem.description),
            trailingText = DynamicText(calvoRioItem.countDown)
        )
    } else {
        PainterInfoListItemCard(
            modifier = modifier,
            colors = colors,
            onClick = onClick,
            painter = painterResource(calvoRioItem.imageResId),
            onImageClick = onClick,
            contentDescription = null,
            title = DynamicText(calvoRioItem.title),
            subtitle = DynamicText(calvoRioItem.description),
            trailingText = DynamicText(calvoRioItem.countDown)
        )
    }
}

@Composable
public fun LabelText(
    modifier: Modifier,
    labelText: UiText,
    onClick: () -> Unit
) {
    // An 8 dp height modifier is passed here before the text is emitted. clickable is appended
    // after the caller's whole modifier chain, so the click area is whatever that chain leaves.
    ug0.a(Modifier.height(8.dp))
    Text(
        text = labelText.asString(),
        modifier = modifier.clickable { onClick() },
        style = MaterialTheme.typography.titleMedium
    )
}

@Composable
public fun EventGroupList(
    map: Map<String, List<CalendarAgendaItem>>,
    locale: Locale,
    context: Context,
    onClick: (CalendarAgendaItem) -> Unit
) {
    // Column composes every group and row at once rather than lazily. Groups appear in the map's
    // own iteration order, so the caller decides their sequence. Every key must be a yyyyMMdd
    // string, because the header branch parses it.
    Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        for ((key, items) in map) {
            // Each group starts with a date header followed by its items
            val header = CalendarAgendaItem.Header(key)
            // A Header is created for each key and passed back through onClick, so the caller
            // receives the header object itself when the date label is tapped.
            YunoEventItem(
                modifier = s_2.D(Modifier, 4.dp, 2.dp).fillMaxWidth().wrapContentHeight(),
                yunoEvent = header,
                locale = locale,
                context = context,
                onClick = { onClick(header) }
            )
            // A key with an empty list still produces its header, with no rows beneath it.
            for (item in items) {
                YunoEventItem(
                    modifier = s_2.D(Modifier, 4.dp, 2.dp).fillMaxWidth().wrapContentHeight(),
                    yunoEvent = item,
                    locale = locale,
                    context = context,
                    onClick = { onClick(item) }
                )
            }
        }
    }
}

@Composable
public fun NoteCard(
    modifier: Modifier,
    colors: CardColors = defaultCardColors(colorResource(R.color.card_bg_day_night_darker_for_night)),
    note: CalendarNotes2,
    context: Context,
    onClick: () -> Unit
) {
    // Notes have no subtitle. The trailing text is the note's calendar date formatted by
    // CalendarDateUtils, and the icon tint follows the theme's primary color.
    InfoListItemCard(
        modifier = modifier,
        colors = colors,
        onClick = onClick,
        icon = kt_2.e(),
        iconTint = MaterialTheme.colorScheme.primary,
        contentDescription = null,
        title = DynamicText(note.notes),
        subtitle = null,
        trailingText = DynamicText(CalendarDateUtils.formatDate(context, note.calendar))
    )
}

public fun Birthday.toYunoEventBirthday(
    context: Context,
    year: Int
): BirthdayEventData {
    // If dateKey cannot be parsed, the current date and time stand in, so the birth fields become
    // today's date.
    val calendar = CalendarDateUtils.parseDateKey(dateKey) ?: Calendar.getInstance()
    val birthYear = calendar.get(Calendar.YEAR)
    // Calendar months are 0-based, so 1 is added to match the 1-based month that BirthdayItem
    // passes to LocalDate.of.
    val birthMonth = calendar.get(Calendar.MONTH) + 1
    val birthDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
    // Move the birthday into the requested year
    calendar.set(Calendar.YEAR, year)
    return BirthdayEventData(
        content,
        birthYear,
        birthMonth,
        birthDayOfMonth,
        calendar.get(Calendar.YEAR),
        1 + calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH),
        f0_2.v(this, context, calendar),
        CalendarDateUtils.formatDate(context, calendar)
    )
}

public fun NcCalendarEvent.toYunoEvent(context: Context): TimedEventData {
    val startTime = startTime
    // The start time is placed in a Calendar in the device's default time zone, so the key follows
    // local midnight. For example, a start of 23:30 UTC on 2024-03-15 gives "20240316" on a UTC+1
    // device.
    val instance = Calendar.getInstance()
    instance.timeInMillis = startTime
    val dateKey = CalendarDateUtils.format(instance, "yyyyMMdd")
    // The subtitle is computed here once and stored as formattedTimeString, so EventCard does not
    // recompute it on each composition.
    val timeText = CalendarEventRepository.getEventSubtitle(this, context)
    return TimedEventData(dateKey, this, timeText)
}
