/*
 * Shows the details dialog for one calendar day. CalendarCellDetailsDialog reads state from a Hilt
 * view model and writes the chosen date key into it. It then hands both state flows and the host's
 * callbacks to CalendarCellDetailsDialogBody, which picks the dialog size and, on success, maps
 * the day's data onto CalendarCellDetailsContent. That content has a fixed title bar, a scrolling
 * middle (day cell, moon phase and countdown row, CalvoRio cards, notes, birthdays, pelranex
 * activities, events) and a fixed bottom button bar. Most taps go straight to host callbacks, and
 * date-based ones receive the day as a yyyyMMdd key.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import androidx.lifecycle.viewModelScope
import app.calendar.agenda.BirthdayEventData
import app.calendar.agenda.TimedEventData
import app.calendar.celldetails.BirthdayCard
import app.calendar.celldetails.CalvoRioCard
import app.calendar.celldetails.NotesReminderEnabledChangedAction
import app.calendar.celldetails.YunoEventCard
import app.calendar.view.CalendarDayInfo
import app.ui.home.UiText
import calendar.cell.CalendarCell
import com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.MoonPhaseLabelContent
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import dimens.defaultButtonElevation
import java.util.Locale
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import notes.CalendarNotesView
import uitext.ErrorMessageView

/**
 * Entry point the host screen calls; the view model defaults to the Hilt one of the current
 * ViewModelStoreOwner. A null dateKey writes nothing to the view model, so whatever day it already
 * holds keeps showing.
 */
@Composable
internal fun CalendarCellDetailsDialog(
    model: CalendarCellDetailsComposeViewModel = hiltViewModel(),
    showDialog: Boolean = false,
    dateKey: String?,
    onAddCalvoRioItemToCalendarClick: (CalvoRioItem) -> Unit,
    onAddEditCalendarNotes2: (CalendarNotes2) -> Unit,
    onDeleteCalendarNotes2: (CalendarNotes2) -> Unit,
    onReminderSettingsClick: () -> Unit,
    onBirthdayClick: (BirthdayEventData) -> Unit,
    onAlmanacClick: (String) -> Unit,
    onEventClick: (TimedEventData) -> Unit,
    onFindFlightClick: (String) -> Unit,
    onAddCalendarEventClick: (String) -> Unit,
    onRequestCalendarPermissionClick: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and keeps
    // the last value, so the dialog shows its last state when it comes back. uiState drives the
    // whole body, while cellDetailsState only drives the pelranex activities block.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val pelraNexUiState by model.cellDetailsState.collectAsStateWithLifecycle()
    // Keyed on dateKey, so the block runs on first composition and then only when the key changes;
    // a recomposition with the same key reloads nothing. The writes run in order: isReady drops to
    // false, selection and key are cleared, the new key is set, then isReady returns to true, so
    // the flag is true only once the new key is in place.
    LaunchedEffect(key1 = dateKey) {
        if (dateKey != null) {
            // Clear the previous selection before loading the new date
            model.isReady.update { false }
            // This also clears the day that onShowPelraNexClick recorded for the previous date.
            model.selectedDay.update { null }
            model.selectedDateKey.update { null }
            model.selectedDateKey.update { dateKey }
            model.isReady.update { true }
        }
    }
    // Only two lambdas act on the view model itself. The reminder toggle builds a
    // NotesReminderEnabledChangedAction from the model, the notes and the new flag and invokes it
    // in viewModelScope, so the work keeps running if the dialog leaves composition. The
    // show-activities tap writes the day into selectedDay. Every other action is passed up to the
    // caller unchanged.
    CalendarCellDetailsDialogBody(
        showDialog = showDialog,
        uiState = uiState,
        pelraNexUiState = pelraNexUiState,
        onCalvoRioItemClick = onAddCalvoRioItemToCalendarClick,
        onNotesClick = onAddEditCalendarNotes2,
        onNotesReminderEnabledCheckChanged = { notes, enabled ->
            model.viewModelScope.launch { NotesReminderEnabledChangedAction(model, notes, enabled)() }
        },
        onReminderSettingsClick = onReminderSettingsClick,
        onDeleteNotesClick = onDeleteCalendarNotes2,
        onBirthdayClick = onBirthdayClick,
        onEventClick = onEventClick,
        onAlmanacClick = onAlmanacClick,
        onShowPelraNexClick = { day -> model.selectedDay.update { day } },
        onFindFlightClick = onFindFlightClick,
        onAddCalendarEventClick = onAddCalendarEventClick,
        onRequestCalendarPermissionClick = onRequestCalendarPermissionClick,
        onDismissRequest = onDismissRequest,
    )
}

/**
 * Renders one day's details and forwards events; every value is computed by the caller. Each
 * date-based callback gets calendarCellItem through toDateKey2: the year is zero-padded to four
 * digits and the month and day to two, so month 3 and day 7 end in "0307". Locale.US keeps the
 * digits ASCII on any device locale. The opt-in is needed for FlowRow.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun CalendarCellDetailsContent(
    calendarCellItem: CalendarDayInfo,
    accountSettings: AccountSettings,
    languageCode: String,
    countryFlavor: String,
    targetAudienceFlavor: String,
    title: UiText,
    lunarText: UiText?,
    weekDayName: UiText?,
    dayOfMonthOrNumberOfWeekText: UiText? = null,
    warningMessage: UiText? = null,
    errorMessage: String? = null,
    calvoRioItemList: List<CalvoRioItem>,
    onCalvoRioItemClick: (CalvoRioItem) -> Unit,
    calendarNotes2: CalendarNotes2,
    notesTitleText: UiText?,
    onNotesClick: (CalendarNotes2) -> Unit,
    isReminderEnabled: Boolean,
    isExactAlarmPermissionEnabled: Boolean,
    notesReminderTitleText: UiText,
    isReminderTimeInThePast: Boolean,
    @ColorRes reminderTimeColor: Int,
    notesReminderText: UiText,
    amountPlantedTextSize: Long,
    onNotesReminderEnabledCheckChanged: (CalendarNotes2, Boolean) -> Unit,
    onReminderSettingsClick: () -> Unit,
    onDeleteNotesClick: (CalendarNotes2) -> Unit,
    birthdayList: List<BirthdayEventData>,
    onBirthdayClick: (BirthdayEventData) -> Unit,
    eventButtonText: UiText,
    eventList: List<TimedEventData>,
    onEventClick: (TimedEventData) -> Unit,
    onAlmanacClick: (String) -> Unit,
    pelraNexUiState: CellDetailsState2,
    onShowPelraNexClick: (CalendarDayInfo) -> Unit,
    onFindFlightClick: (String) -> Unit,
    showFindFlightButton: Boolean,
    onAddCalendarEventClick: (String) -> Unit,
    onRequestCalendarPermissionClick: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // fillMaxSize gives the middle column a height to weigh against, so the title bar and bottom
    // bar keep their natural height and the middle gets the rest.
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Title
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(MaterialTheme.colorScheme.primary),
        ) {
            // Three refs: the close button at the end, an empty 48dp slot at the start, and the
            // title column stretched between them.
            val (closeButtonRef, spacerRef, titleRef) = createRefs()
            // TopRowConstraints pins the button to the bar's end and centres it vertically, and
            // tapping it dismisses like a tap outside the dialog.
            IconButton(
                onClick = onDismissRequest,
                modifier = Modifier.constrainAs(closeButtonRef, TopRowConstraints),
            ) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
            // Keeps the title centred against the close button
            Spacer(modifier = Modifier.constrainAs(spacerRef, IconConstraints))
            // The constraint object is remembered per pair of refs instead of being built on every
            // recomposition. It attaches the title's start to the spacer's end and its end to the
            // close button's start, and the width fills that gap.
            Column(
                modifier = Modifier
                    .constrainAs(
                        titleRef,
                        remember(closeButtonRef, spacerRef) {
                            ChineseDateConstraints(closeButtonRef, spacerRef)
                        },
                    )
                    .padding(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The title always shows. The two lines below appear only when their texts are
                // non-null, so the bar grows from one to three lines.
                Text(
                    text = title.resolve(),
                    color = MaterialTheme.colorScheme.onPrimary,
                )
                if (lunarText != null) {
                    Text(
                        text = lunarText.resolve(),
                        color = MaterialTheme.colorScheme.onPrimary,
                        textAlign = TextAlign.Center,
                    )
                }
                if (weekDayName != null) {
                    Text(
                        text = weekDayName.resolve(),
                        color = MaterialTheme.colorScheme.onPrimary,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
        // weight(1f) gives this column the height left over by the title and bottom bar, and
        // verticalScroll lets its content run past that height. The padding comes after the scroll
        // modifier, so it pads the scrolled content rather than the viewport.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 8.dp),
        ) {
            // The 1:2:1 weights give the cell half the row width, centred. In a 320dp row each
            // spacer gets 80dp and the cell 160dp. aspectRatio(1f) then makes the cell 160dp tall,
            // plus 16dp padding above and below.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
            ) {
                Spacer(modifier = Modifier.weight(1f))
                // Each display flag of the cell is read from accountSettings, and the language and
                // flavour strings come from the caller.
                CalendarCell(
                    true,
                    calendarCellItem,
                    0,
                    Modifier
                        .padding(vertical = 16.dp)
                        .weight(2f)
                        .aspectRatio(1f),
                    showHijri = accountSettings.enableCalendarChineseDateLabel,
                    showHindi = accountSettings.enableCalendarHijriDateLabel,
                    showEvents = accountSettings.enableCalendarJawaDateLabel,
                    showBirthdays = accountSettings.enableHindiDateLabel,
                    languageCode = languageCode,
                    countryFlavor = countryFlavor,
                    targetAudienceFlavor = targetAudienceFlavor,
                    isCompact = accountSettings.enableCalendarHorseRaceIcon,
                    showFestiveDetail = accountSettings.enableCalendarFestivalImage,
                    showSchoolHoliday = accountSettings.enableCalendarSchoolHolidayHighlight,
                )
                Spacer(modifier = Modifier.weight(1f))
            }
            // SpaceBetween puts the moon phase or error part at the start edge and the warning
            // text at the end edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // errorMessage carries the moon phase text, and splitting on exactly three spaces
                // picks the branch. "a   b" gives two parts and shows the moon phase label. Text
                // without that gap gives one part and, if not blank, goes to ErrorMessageView, as
                // does text with two gaps (three parts). Null gives null and reaches the spacer.
                val moonPhaseLabels = errorMessage?.split("   ")
                if (moonPhaseLabels?.size == 2) {
                    // The moon phase text is its icon name and its label, three spaces apart.
                    Box(modifier = Modifier.weight(1f)) {
                        // The Box takes all free width, and the warning text is measured first, so
                        // it keeps only the width it needs.
                        MoonPhaseLabelContent(moonPhaseLabels[0], moonPhaseLabels[1]).Content()
                    }
                } else if (!errorMessage.isNullOrBlank()) {
                    ErrorMessageView(errorMessage)
                } else {
                    // With SpaceBetween a lone child would sit at the start, so this 1dp spacer
                    // keeps the warning text at the end.
                    Spacer(modifier = Modifier.width(1.dp))
                }
                // A null warning becomes an empty string, so the row always has this child and its
                // layout does not shift.
                Text(
                    text = warningMessage?.resolve() ?: "",
                    modifier = Modifier.wrapContentWidth(),
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // One card per CalvoRio item, in list order. An empty list adds nothing and leaves the
            // two 8dp spacers back to back.
            calvoRioItemList.forEach { item ->
                CalvoRioCard(item) { onCalvoRioItemClick(item) }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The notes heading and CalendarNotesView always show, even for a day without a note,
            // unlike the birthday and event sections.
            Text(
                text = stringResource(id = R.string.notes),
                style = MaterialTheme.typography.titleMedium,
            )
            // The arguments are positional, so their order must match CalendarNotesView's
            // parameter list. reminderTimeColor is a colour resource id and is turned into a Color
            // here. The toggle, settings, edit and delete callbacks pass through unchanged.
            CalendarNotesView(
                calendarNotes2,
                notesTitleText,
                isReminderTimeInThePast,
                isExactAlarmPermissionEnabled,
                notesReminderText,
                colorResource(id = reminderTimeColor),
                amountPlantedTextSize,
                isReminderEnabled,
                onNotesReminderEnabledCheckChanged,
                onReminderSettingsClick,
                onNotesClick,
                onDeleteNotesClick,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Birthdays
            if (birthdayList.isNotEmpty()) {
                // Shown only for a non-empty list. The trailing spacer is inside the same
                // condition, so an empty list leaves no gap.
                Text(
                    text = stringResource(id = R.string.birthdays),
                    style = MaterialTheme.typography.titleMedium,
                )
                birthdayList.forEach { birthday ->
                    BirthdayCard(birthday) { onBirthdayClick(birthday) }
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
            // Pelranex
            if (accountSettings.showPelraNexButtons) {
                // The whole pelranex block, both this almanac button and the activity state below
                // it, appears only when showPelraNexButtons is set. The button passes the day as a
                // yyyyMMdd key.
                Button(
                    modifier = Modifier
                        .padding(4.dp)
                        .wrapContentWidth()
                        .align(Alignment.CenterHorizontally),
                    elevation = ButtonDefaults.buttonElevation(
                        defaultElevation = defaultButtonElevation(),
                        pressedElevation = 0.dp,
                    ),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(id = R.color.button_day_night),
                        contentColor = colorResource(id = R.color.text_primary),
                    ),
                    shape = CircleShape,
                    onClick = {
                        onAlmanacClick(calendarCellItem.toDateKey2())
                    },
                ) {
                    Text(
                        text = stringResource(id = R.string.show_almanac_date_button_label),
                        fontSize = 12.sp,
                    )
                }
                // Branches on cellDetailsState, independent of uiState. Error shows only its
                // message, Success shows two wrapping label lists, and any state with no branch
                // renders nothing.
                when (pelraNexUiState) {
                    is CellDetailsState2.Error -> {
                        Text(
                            text = pelraNexUiState.message.resolve(),
                        )
                    }
                    CellDetailsState2.Loading -> {
                        // A tap hands calendarCellItem to onShowPelraNexClick, which in
                        // CalendarCellDetailsDialog writes it into the view model's selectedDay.
                        Button(
                            modifier = Modifier
                                .padding(4.dp)
                                .wrapContentWidth()
                                .align(Alignment.CenterHorizontally),
                            elevation = ButtonDefaults.buttonElevation(
                                defaultElevation = defaultButtonElevation(),
                                pressedElevation = 0.dp,
                            ),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colorResource(id = R.color.button_day_night),
                                contentColor = colorResource(id = R.color.text_primary),
                            ),
                            onClick = {
                                onShowPelraNexClick.invoke(calendarCellItem)
                            },
                            shape = CircleShape,
                        ) {
                            Text(
                                text = stringResource(id = R.string.show_pelranex_activities),
                                fontSize = 12.sp,
                            )
                        }
                    }
                    CellDetailsState2.Empty -> {
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                        )
                    }
                    is CellDetailsState2.Success -> {
                        // Suitable labels use the pelranex_yi colour and unsuitable labels use
                        // pelranex_ji. Both sets wrap across lines in a FlowRow.
                        Text(
                            text = stringResource(id = R.string.pelranex_favourable_activities),
                            style = MaterialTheme.typography.titleMedium,
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                        // FlowRow starts a new line when the width runs out, so a long list makes
                        // the section taller instead of scrolling sideways.
                        FlowRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                        ) {
                            // data.first fills the favourable row and data.second the unfavourable
                            // one. Either may be empty, which leaves only its heading.
                            pelraNexUiState.data.first.forEach { label ->
                                CalendarCellLabel(
                                    label = label,
                                    color = colorResource(id = R.color.pelranex_yi),
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(2.dp))
                        Text(
                            text = stringResource(id = R.string.pelranex_unfavourable_activities),
                            style = MaterialTheme.typography.titleMedium,
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                        FlowRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                        ) {
                            pelraNexUiState.data.second.forEach { label ->
                                CalendarCellLabel(
                                    label = label,
                                    color = colorResource(id = R.color.pelranex_ji),
                                )
                            }
                        }
                    }
                    else -> {}
                }
                // This spacer is inside the showPelraNexButtons condition, so it goes away with
                // the block.
                Spacer(modifier = Modifier.height(8.dp))
            }
            // Events
            if (eventList.isNotEmpty()) {
                // Shown only for a non-empty eventList. Each YunoEventCard passes its own event to
                // onEventClick.
                Text(
                    text =
                        stringResource(
                            id = R.string.calendar_cell_details_dialog_events_label,
                        ),
                    style = MaterialTheme.typography.titleMedium,
                )
                eventList.forEach { event ->
                    YunoEventCard(event) { onEventClick(event) }
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
        // The bar sits outside the scrolling column, so it stays in view. Only its top corners are
        // rounded, and its 12dp elevation raises it above the content.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(
                topStart = 4.dp,
                topEnd = 4.dp,
                bottomEnd = 0.dp,
                bottomStart = 0.dp,
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 12.dp),
            colors =
                CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                ),
        ) {
            // Both buttons take weight(1f), so each gets half the row width, less its 4dp padding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Always shown, whatever showFindFlightButton holds. It passes the day as a
                // yyyyMMdd key.
                Button(
                    onClick = {
                        onFindFlightClick(calendarCellItem.toDateKey2())
                    },
                    modifier = Modifier
                        .padding(4.dp)
                        .weight(1f)
                        .wrapContentHeight(),
                    shape = MaterialTheme.shapes.small,
                ) {
                    Text(
                        text = "Find flight",
                        fontSize = 11.sp,
                    )
                }
                // The label comes from eventButtonText, while the branch depends on
                // showFindFlightButton, which the body fills from hasCalendarPermission. The
                // caller sets the label and the branch separately.
                Button(
                    onClick = {
                        // Without calendar access the permission has to be requested first
                        if (showFindFlightButton) {
                            // The add-event path gets the day as a yyyyMMdd key.
                            onAddCalendarEventClick(calendarCellItem.toDateKey2())
                        } else {
                            onRequestCalendarPermissionClick()
                        }
                    },
                    modifier = Modifier
                        .padding(4.dp)
                        .weight(1f)
                        .wrapContentHeight(),
                    shape = MaterialTheme.shapes.small,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        contentColor = MaterialTheme.colorScheme.onPrimary,
                    ),
                ) {
                    Text(text = eventButtonText.resolve())
                }
            }
        }
    }
}

/**
 * Picks the dialog size and its content. With showDialog true the platform default width applies
 * and the card stays between 400dp and 600dp wide; with false the card may fill the window, giving
 * a full-screen layout. Content depends only on uiState: Success maps its data onto
 * CalendarCellDetailsContent, Error shows its message, and any other state shows a plain loading
 * text.
 */
@Composable
internal fun CalendarCellDetailsDialogBody(
    showDialog: Boolean = false,
    uiState: CellDetailsState,
    pelraNexUiState: CellDetailsState2,
    onCalvoRioItemClick: (CalvoRioItem) -> Unit,
    onNotesClick: (CalendarNotes2) -> Unit,
    onNotesReminderEnabledCheckChanged: (CalendarNotes2, Boolean) -> Unit,
    onReminderSettingsClick: () -> Unit,
    onDeleteNotesClick: (CalendarNotes2) -> Unit,
    onBirthdayClick: (BirthdayEventData) -> Unit,
    onEventClick: (TimedEventData) -> Unit,
    onAlmanacClick: (String) -> Unit,
    onShowPelraNexClick: (CalendarDayInfo) -> Unit,
    onFindFlightClick: (String) -> Unit,
    onAddCalendarEventClick: (String) -> Unit,
    onRequestCalendarPermissionClick: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // With default DialogProperties, back presses and taps outside call onDismissRequest, as the
    // title bar's close button does, so the caller handles every way of closing in one place.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties =
            DialogProperties(
                usePlatformDefaultWidth = showDialog,
            ),
    ) {
        // wrapContentSize after the size modifiers lets the card take its content's size within
        // those bounds, centred.
        Card(
            modifier =
                if (showDialog) {
                    Modifier
                        .widthIn(min = 400.dp, max = 600.dp)
                        .wrapContentSize()
                } else {
                    Modifier
                        .fillMaxSize()
                        .wrapContentSize()
                },
            shape = RoundedCornerShape(8.dp),
            colors =
                CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                ),
        ) {
            when (uiState) {
                is CellDetailsState.Success -> {
                    val data = uiState.data
                    // The country and audience flavours are fixed strings, not fields of data.
                    // Several fields feed parameters with other names: moonPhaseText becomes
                    // errorMessage, the text the content splits on three spaces, and countdownText
                    // becomes warningMessage.
                    CalendarCellDetailsContent(
                        calendarCellItem = data.calendarCellItem,
                        accountSettings = data.accountSettings,
                        languageCode = data.languageCode,
                        countryFlavor = "thailand",
                        targetAudienceFlavor = "general",
                        title = data.titleText,
                        lunarText = data.hijriHindiTitleText,
                        weekDayName = data.chineseLunarJawaKoreanTitleText,
                        dayOfMonthOrNumberOfWeekText = data.dayOfMonthText,
                        warningMessage = data.countdownText,
                        errorMessage = data.moonPhaseText,
                        calvoRioItemList = data.calvoRioItemList,
                        onCalvoRioItemClick = onCalvoRioItemClick,
                        calendarNotes2 = data.calendarNotes2,
                        notesTitleText = data.notesText,
                        onNotesClick = onNotesClick,
                        isReminderEnabled = data.notesReminderEnabled,
                        isExactAlarmPermissionEnabled = data.notesReminderFunctionSupported,
                        notesReminderTitleText = data.notesReminderTitleText,
                        isReminderTimeInThePast = data.notesReminderVisible,
                        reminderTimeColor = data.notesReminderTextColourResId,
                        notesReminderText = data.notesReminderText,
                        amountPlantedTextSize = data.lastNoteSync,
                        onNotesReminderEnabledCheckChanged = onNotesReminderEnabledCheckChanged,
                        onReminderSettingsClick = onReminderSettingsClick,
                        onDeleteNotesClick = onDeleteNotesClick,
                        birthdayList = data.birthdayList,
                        onBirthdayClick = onBirthdayClick,
                        eventButtonText = data.eventButtonText,
                        eventList = data.eventList,
                        onEventClick = onEventClick,
                        onAlmanacClick = onAlmanacClick,
                        pelraNexUiState = pelraNexUiState,
                        onShowPelraNexClick = onShowPelraNexClick,
                        onFindFlightClick = onFindFlightClick,
                        showFindFlightButton = data.hasCalendarPermission,
                        onAddCalendarEventClick = onAddCalendarEventClick,
                        onRequestCalendarPermissionClick = onRequestCalendarPermissionClick,
                        onDismissRequest = onDismissRequest,
                    )
                }
                is CellDetailsState.Error -> {
                    // The error message is a UiText resolved here in composition.
                    Text(text = uiState.message.resolve())
                }
                else -> {
                    // Loading message
                    Text(text = "loading")
                }
            }
        }
    }
}

/**
 * Draws one activity label as white text on a rounded coloured chip. The first padding acts as a
 * margin, and the background and clip share the 4dp rounded shape. The second padding spaces the
 * text inside the chip. With 8dp margins, two chips side by side in a FlowRow sit 16dp apart, with
 * 8dp of colour on each side of their text.
 */
@Composable
internal fun CalendarCellLabel(
    label: String,
    color: Color,
) {
    val backgroundShape = RoundedCornerShape(4.dp)
    Text(
        text = label,
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 2.dp)
            .wrapContentWidth()
            .background(color = color, shape = backgroundShape)
            .clip(backgroundShape)
            .padding(horizontal = 8.dp, vertical = 2.dp),
        color = Color.White,
        style = MaterialTheme.typography.labelMedium,
    )
}

/** The day as a "yyyyMMdd" key. */
private fun CalendarDayInfo.toDateKey2(): String =
    String.format(Locale.US, "%04d%02d%02d", cell.year, cell.month, cell.day)
