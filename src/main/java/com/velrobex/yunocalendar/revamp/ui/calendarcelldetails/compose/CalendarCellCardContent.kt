/*
 * Turns a CellDetailsState into the content of a column: an error message with an OK button, a
 * loading placeholder, or the full cell details dialog. The function returns a ColumnScope lambda
 * rather than drawing directly, so the caller supplies the enclosing column. The state and
 * callbacks are captured when the lambda is built, so a new state needs a new lambda. On success
 * every field of the loaded data is handed, together with the callbacks, to
 * CalendarCellDetailsDialog. The same onDismiss serves both the error button and that dialog.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose

import agenda.BirthdayEventDataModel
import agenda.TimedEventDataModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import calendarview.CalendarDayDataModel
import com.google.android.gms.internal.ads.i72
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import uicommon.ErrorContent
import uicommon.LoadingIndicator
import app.ui.home.UiText

fun CalendarCellCardContent(
    state: CellDetailsState,
    onDismiss: () -> Unit,
    onCalvoRioClick: (CalvoRioItem) -> Unit,
    onNotesClick: (CalendarNotes2) -> Unit,
    onNotesToggle: (CalendarNotes2, Boolean) -> Unit,
    onAddClick: () -> Unit,
    onNoteEdit: (CalendarNotes2) -> Unit,
    onTagClick: (BirthdayEventDataModel) -> Unit,
    onItemClick: (TimedEventDataModel) -> Unit,
    onLinkClick: (String) -> Unit,
    viewModelState: CellDetailsDialogState,
    onAccountClick: (CalendarDayDataModel) -> Unit,
    onEmailClick: (String) -> Unit,
    onWebsiteClick: (String) -> Unit,
    onEditClick: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
    when (state) {
        is CellDetailsState.Error -> {
            val message = state.message
            // The button label is the platform string android.R.string.ok, so no app string is
            // needed, and pressing it only calls onDismiss; nothing here retries the load.
            ErrorContent(
                message = message,
                buttonText = UiText.ResourceText(android.R.string.ok),
                onButtonClick = onDismiss,
            )
        }
        // LoadingData is an object, so it is matched by value without is, unlike the two data
        // classes.
        CellDetailsState.LoadingData -> {
            val modifier = Modifier.fillMaxSize()
            Column(modifier = modifier) {
                // Empty text rows act as a placeholder while the details load
                val modifier4 = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(MaterialTheme.colors.surface)
                    .padding(4.dp)
                // With wrapContentHeight, this block is as tall as three empty text lines plus 4dp
                // padding on each side.
                Column(modifier = modifier4) {
                    Text("")
                    Text("")
                    Text("")
                }
                // The indicator sits below the placeholder rows and gets fillMaxWidth and 1.0f
                // passed through i72.d as its modifier.
                LoadingIndicator(i72.d(Modifier.fillMaxWidth(), 1.0f))
            }
        }
        is CellDetailsState.Success -> {
            // The locals below only unpack state.data and rename callbacks (onClick is
            // onCalvoRioClick, onClick2 is onNotesClick, onCopyAction is onAccountClick); none of
            // them is wrapped or changed.
            val data = state.data
            val dataCalendarCellItem = data.calendarCellItem
            val dataAccountSettings = data.accountSettings
            val dataLanguageCode = data.languageCode
            val dataTitleText = data.titleText
            val dataHijriHindiTitleText = data.hijriHindiTitleText
            val dataChineseLunarJawaKoreanTitleText = data.chineseLunarJawaKoreanTitleText
            val dataDayOfMonthText = data.dayOfMonthText
            val dataCountdownText = data.countdownText
            val dataMoonPhaseText = data.moonPhaseText
            val dataCalvoRioItemList = data.calvoRioItemList
            val onClick = onCalvoRioClick
            val dataCalendarNotes = data.calendarNotes
            val dataNotesText = data.notesText
            val onClick2 = onNotesClick
            val dataNotesReminderEnabled = data.notesReminderEnabled
            val dataNotesReminderFunctionSupported =
                data.notesReminderFunctionSupported
            val dataNotesReminderTitleText = data.notesReminderTitleText
            val dataNotesReminderVisible = data.notesReminderVisible
            val dataNotesReminderTextColourResId =
                data.notesReminderTextColourResId
            val dataNotesReminderText = data.notesReminderText
            val dataLastNoteSync = data.lastNoteSync
            val onToggle = onNotesToggle
            val onAdd = onAddClick
            val onEdit = onNoteEdit
            val dataBirthdayList = data.birthdayList
            val dataEventButtonText = data.eventButtonText
            val dataEventList = data.eventList
            val onEventClick = onItemClick
            val onCopyAction = onAccountClick
            val dataHasCalendarPermission = data.hasCalendarPermission
            // The arguments are positional, so their order must match CalendarCellDetailsDialog's
            // parameter list. When parameters are added or reordered there, this call must follow,
            // since swapped arguments of the same type still compile. The fourth and fifth
            // arguments are the fixed strings thailand and general, not values from data.
            CalendarCellDetailsDialog(
                dataCalendarCellItem,
                dataAccountSettings,
                dataLanguageCode,
                "thailand",
                "general",
                dataTitleText,
                dataHijriHindiTitleText,
                dataChineseLunarJawaKoreanTitleText,
                dataDayOfMonthText,
                dataCountdownText,
                dataMoonPhaseText,
                dataCalvoRioItemList,
                onClick,
                dataCalendarNotes,
                dataNotesText,
                onClick2,
                dataNotesReminderEnabled,
                dataNotesReminderFunctionSupported,
                dataNotesReminderTitleText,
                dataNotesReminderVisible,
                dataNotesReminderTextColourResId,
                dataNotesReminderText,
                dataLastNoteSync,
                onToggle,
                onAdd,
                onEdit,
                dataBirthdayList,
                onTagClick,
                dataEventButtonText,
                dataEventList,
                onEventClick,
                onLinkClick,
                viewModelState,
                onCopyAction,
                onEmailClick,
                dataHasCalendarPermission,
                onWebsiteClick,
                onEditClick,
                onDismiss,
            )
        }
        else -> {}
    }
}
