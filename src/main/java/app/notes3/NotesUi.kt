/*
 * Draws a grouped, scrollable list of calendar notes with Jetpack Compose. NotesListWithLazyColumn
 * walks the insertion-ordered map of header strings to note lists. For each key it emits a
 * StickyHeader, then a NoteItemCard per note, and ends with a LastSyncText footer; an empty map
 * gets the sync text and an empty-state message instead. Each NoteItemCard places DayDateCell,
 * NotesBody and NoteCard side by side, with CountdownText underneath. Every click callback
 * receives the note together with its group key and its position within that group, so callers can
 * find it in the same map.
 */
package app.notes3

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.material.icons.filled.NotificationsNone
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.transition.f0_2
import app.util.CommonUtils
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Fixed-height date badge for one note: the weekday abbreviation sits over the day of month, and
 * both are read from data.calendar. The weekday text comes from CommonUtils.getShortWeekday using
 * languageCode, but it is upper-cased with the device default locale rather than the locale of
 * languageCode.
 */
@Composable
fun DayDateCell(
    modifier: Modifier,
    data: CalendarNotes2,
    languageCode: String
) {
    Column(
        modifier = modifier
            .height(dimensionResource(R.dimen.notes_cell_height))
            .clip(MaterialTheme.shapes.medium)
            .background(colorResource(R.color.notes_normal))
            .border(
                width = dimensionResource(R.dimen.notes_cell_stroke_width),
                color = Color.Black,
                shape = MaterialTheme.shapes.medium
            )
            .padding(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val localDateTimeString = CommonUtils.getShortWeekday(
            data.calendar[Calendar.DAY_OF_WEEK],
            languageCode
        )
        Text(
            text = localDateTimeString.uppercase(Locale.getDefault()),
            color = Color.Black,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold
        )
        // The day of month is shown as a plain number with no padding, so the 5th shows "5", not
        // "05".
        Text(
            text = data.calendar[Calendar.DAY_OF_MONTH].toString(),
            color = Color.Black,
            fontSize = 20.sp
        )
    }
}

/**
 * Right-aligned line whose text comes entirely from CalendarNotes2.getCountdownText, called with
 * the current Context.
 */
@Composable
fun CountdownText(
    modifier: Modifier,
    data: CalendarNotes2
) {
    Text(
        modifier = modifier,
        text = data.getCountdownText(LocalContext.current),
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 12.sp,
        textAlign = TextAlign.End
    )
}

/**
 * Action icons at the end of a card. The reminder bell is composed only while data.calendar is
 * after data.latestReminderPossible; the options icon is always shown.
 */
@Composable
fun NoteCard(
    modifier: Modifier,
    data: CalendarNotes2,
    onOptionsClick: (CalendarNotes2, String, Int) -> Unit,
    header: String,
    index: Int,
    onReminderToggled: (CalendarNotes2, String, Int, Boolean) -> Unit
) {
    val isNoteLocked = data.calendar.after(data.latestReminderPossible)
    val notificationEnabled = data.isReminderEnabled
    // canHaveReminder changes only the bell's tint, not whether it is shown or clickable.
    val canHaveReminder = data.isReminderFunctionSupported
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isNoteLocked) {
            // The callback receives the opposite of the current flag, which is the requested new
            // state: tapping an enabled reminder reports false. The click stays active even when
            // canHaveReminder is false.
            Icon(
                imageVector = if (notificationEnabled) Icons.Filled.NotificationsActive else Icons.Filled.NotificationsNone,
                contentDescription = if (notificationEnabled) "NotificationsActive" else "NotificationsNone",
                modifier = Modifier
                    .padding(8.dp)
                    .clickable { onReminderToggled(data, header, index, !notificationEnabled) },
                // Greyed out when the device cannot schedule reminders
                tint = if (canHaveReminder) MaterialTheme.colorScheme.onSurface else Color(0x78787878)
            )
        }
        // Options passes the same (note, header, index) triple as a card click, so callers tell
        // the two apart only by which callback fires.
        Icon(
            imageVector = Icons.Filled.MoreVert,
            contentDescription = "Options",
            modifier = Modifier
                .padding(8.dp)
                .clickable { onOptionsClick(data, header, index) },
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}

/**
 * Note text capped at two lines with a trailing ellipsis; its width is set by the parent's
 * constraints, not by the length of the text.
 */
@Composable
fun NotesBody(
    modifier: Modifier,
    data: CalendarNotes2
) {
    Text(
        modifier = modifier.padding(horizontal = 4.dp),
        text = data.notes,
        color = MaterialTheme.colorScheme.onSurface,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}

@Composable
fun NoteItemCard(
    data: CalendarNotes2,
    languageCode: String,
    header: String,
    index: Int,
    onClick: (CalendarNotes2, String, Int) -> Unit,
    onOptionsClick: (CalendarNotes2, String, Int) -> Unit,
    onReminderToggled: (CalendarNotes2, String, Int, Boolean) -> Unit
) {
    // The whole card is clickable, but the icons inside NoteCard carry their own clickable
    // modifiers, so taps on them reach those handlers instead of onClick.
    Card(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable {
                onClick(
                    data,
                    header,
                    index
                )
            },
        shape = RoundedCornerShape(16),
        colors = CardDefaults.cardColors(containerColor = colorResource(R.color.card_bg_day_night)),
        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(12.dp)
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // Three references tie the row together: notes is anchored between the end of
                // dayDate and the start of actions, so it takes whatever width the date badge and
                // the icons leave.
                val (dayDate, notes, actions) = createRefs()
                DayDateCell(
                    modifier = Modifier.constrainAs(dayDate) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    },
                    data = data,
                    languageCode = languageCode
                )
                NotesBody(
                    modifier = Modifier.constrainAs(notes) {
                        start.linkTo(dayDate.end)
                        end.linkTo(actions.start)
                        top.linkTo(parent.top)
                        // fillToConstraints makes the text span exactly the gap between the badge
                        // and the icons; without it, long notes could be measured wider and run
                        // under the icons.
                        width = Dimension.fillToConstraints
                    },
                    data = data
                )
                NoteCard(
                    modifier = Modifier.constrainAs(actions) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    },
                    data = data,
                    onOptionsClick = onOptionsClick,
                    header = header,
                    index = index,
                    onReminderToggled = onReminderToggled
                )
            }
            // Sits below the constraint row at full card width, so its End alignment puts the
            // countdown at the card's right edge.
            CountdownText(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                data = data
            )
        }
    }
}

/**
 * Chooses what to draw by the sign of lastSyncMillis. A negative value delegates to the other
 * LastSyncText overload with a padded, clickable modifier, and a positive value draws a centred
 * sync line. The two checks never both pass.
 */
@Composable
fun LastSyncText(
    lastSyncMillis: Long,
    onRetry: () -> Unit = {}
) {
    // A zero timestamp draws nothing, both above the empty message and in the list footer. A
    // negative one marks a failed sync and shows the notes details' error line; a tap on it calls onRetry.
    if (lastSyncMillis < 0L) LastSyncText(Modifier.padding(16.dp).clickable(onClick = onRetry), lastSyncMillis)
    if(lastSyncMillis > 0L) {
        val syncDate = Date(lastSyncMillis)
        // The shown time is two f0_2.t results joined by a space. One is given the
        // date_format_pattern string and the other "h:mm a", and both are built from the same
        // millisecond value.
        val formattedDate = f0_2.t(stringResource(R.string.date_format_pattern), syncDate) +
            " " + f0_2.t("h:mm a", Date(lastSyncMillis))
        // formattedDate is inserted as the argument of the data_last_sync format string.
        Text(
            text = stringResource(R.string.data_last_sync, formattedDate),
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            color = colorResource(R.color.text_primary),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Notes list with Lazy column.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NotesListWithLazyColumn(
    modifier: Modifier = Modifier.fillMaxSize(),
    grouped: LinkedHashMap<String, ArrayList<CalendarNotes2>>,
    languageCode: String,
    onClick: (CalendarNotes2, String, Int) -> Unit = { _, _, _ -> },
    onOptionsClick: (CalendarNotes2, String, Int) -> Unit = { _, _, _ -> },
    onReminderToggled: (CalendarNotes2, String, Int, Boolean) -> Unit = { _, _, _, _ -> },
    lastSyncMillis: Long,
    onRetry: () -> Unit = {},
    selectedIndex: Int = 0
) {
    // An empty map skips the LazyColumn entirely, so no list state is remembered and the scroll
    // effect below never runs.
    if(grouped.isEmpty()) {
        Column(
            modifier = modifier
        ) {
            LastSyncText(
                lastSyncMillis = lastSyncMillis,
                onRetry = onRetry
            )
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Filled.Info,
                    contentDescription = null,
                    tint = colorResource(R.color.text_colorPrimary)
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.notes_empty_list),
                    color = colorResource(R.color.text_colorPrimary)
                )
            }
        }
    } else {
        // The list state is remembered only in the non-empty branch. If the map becomes empty and
        // then fills again, a fresh state starts at the top.
        val lazyState = rememberLazyListState()
        LazyColumn(
            modifier = modifier,
            state = lazyState,
            contentPadding = PaddingValues(bottom = 200.dp)
        ) {
            // LinkedHashMap iterates in insertion order, so groups appear in the order the caller
            // added them.
            for ((key, value) in grouped) {
                stickyHeader {
                    StickyHeader(text = key)
                }
                // index is the position within its group, not within the LazyColumn; the first
                // note of every group gets 0.
                items(value.size) { position ->
                    NoteItemCard(
                        data = value[position],
                        languageCode = languageCode,
                        header = key,
                        index = position,
                        onClick = onClick,
                        onOptionsClick = onOptionsClick,
                        onReminderToggled = onReminderToggled
                    )
                }
            }
            // The footer is the final item, after every group.
            item {
                LastSyncText(
                    lastSyncMillis = lastSyncMillis,
                    onRetry = onRetry
                )
            }
        }
        // Scroll to the selected position once the list has been laid out
        LaunchedEffect(grouped.hashCode()) {
            // The effect is keyed on the map's hash code, so it restarts when the grouped content
            // changes but not when only selectedIndex changes.
            launch {
                // Zero, the default, skips scrolling and leaves the list where it is.
                if(selectedIndex > 0) {
                    // Waits 200 ms before jumping. The coroutine is cancelled if the key changes
                    // or the list leaves composition during the wait.
                    delay(200L)
                    // selectedIndex is a LazyColumn index, which also counts sticky headers and
                    // the footer. With groups of 2 and 3 notes, index 0 is the first header and 3
                    // is the second header. Index 4 is that group's first note, and 7 is the
                    // footer.
                    lazyState.scrollToItem(selectedIndex, 0)
                }
            }
        }
    }
}

/**
 * Header row for one group. The opaque background keeps notes scrolling beneath the pinned header
 * from showing through.
 */
@Composable
fun StickyHeader(
    text: String
) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colorResource(R.color.background))
            .padding(
                start = 8.dp,
                top = dimensionResource(R.dimen.sticky_header_padding_top),
                end = 8.dp,
                bottom = dimensionResource(R.dimen.sticky_header_padding_bottom)
            ),
        text = text,
        color = colorResource(R.color.text_colorPrimary),
        fontWeight = FontWeight.Bold
    )
}
