/*
 * Compose UI for one calendar note: a bordered, clickable box with the note text or a hint, a
 * last-sync line, an optional reminder row, and dialogs for editing and for deleting a note. The
 * dialogs take their content from sealed UI states (AddEditNotesState, Interactive2UiState) and
 * hand every user action back through callbacks, so these functions never store or change a note
 * themselves. The edit dialog keeps the typed text in local state and passes a copy of the loaded
 * note only when that text differs from the stored notes. A remembered flag, set by whichever
 * state branch is showing, decides when the text field takes focus and the soft keyboard opens.
 */
package app.notes3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DoNotDisturbOff
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp.AddEditNotesState
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp.Interactive2UiState

import java.util.Date

import app.ui.home.ErrorContent
import app.ui.home.LoadingContent
import app.ui.home.UiText

/**
 * Row with a rounded background and border whose whole area is clickable; the caller's content
 * runs in RowScope, so children can use weight to share the width.
 */
@Composable
fun NotesContainer(
    onContainerClick:() -> Unit,
    content: @Composable (RowScope.() -> Unit)
) {
    // clip comes after background and border and before clickable, so the click ripple stays
    // inside the 2.dp rounded shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = MaterialTheme.colorScheme.background,
                shape = RoundedCornerShape(2.dp)
            )
            .border(
                width = 2.dp,
                color = MaterialTheme.colorScheme.outline,
                shape = RoundedCornerShape(2.dp)
            )
            .clip(RoundedCornerShape(2.dp))
            .clickable { onContainerClick.invoke() },
        content = content
    )

}

/**
 * Shows nothing when lastSyncMillis is 0, a sync timestamp when it is positive, and an error icon
 * and message when it is negative; the caller's modifier replaces the default wrap-and-pad
 * modifier completely.
 */
@Composable
fun LastSyncText(
    modifier: Modifier = Modifier
        .wrapContentWidth()
        .padding(4.dp),
    lastSyncMillis: Long,
) {
    // Read from LocalContext to get the date pattern string resource.
    val context = LocalContext.current

    // Zero is the "no sync info" value, so the Row is not composed at all; this is also why the
    // when below needs no else branch.
    if (lastSyncMillis != 0L) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Positive values are used as epoch milliseconds for Date, e.g. 1000 gives one second
            // after the epoch.
            when {lastSyncMillis > 0 -> {
                // The result of this call is joined with a space to timeString and passed as the
                // argument of the data_last_sync resource text.
                val dateString = androidx.transition.f0_2.t(
                    context.getString(R.string.date_format_pattern),
                    Date(lastSyncMillis)
                )
                val timeString = androidx.transition.f0_2.t("h:mm a", Date(lastSyncMillis))
                // resolve() is called during composition, so the text is rebuilt on each
                // recomposition.
                Text(
                    text = UiText.ResourceText(
                        R.string.data_last_sync,
                        dateString + " " + timeString
                    ).resolve(),
                    color = colorResource(id = R.color.text_secondary)
                )
            }(lastSyncMillis < 0) -> {
                // A negative lastSyncMillis carries no time, so only the error icon and the fixed
                // data_sync_error text are shown.
                androidx.compose.material3.Icon(
                    imageVector = Icons.Default.Error,
                    contentDescription = "Error",
                    tint = colorResource(R.color.error_color)
                )
                // Keeps a 4.dp gap between the error icon and its text inside the Row.
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = UiText.ResourceText(R.string.data_sync_error).resolve(),
                    color = colorResource(R.color.error_color)
                )
            }
            }
        }
    }

}

/**
 * One note row: the editor box, the sync line only when a title exists, and, when
 * showReminderSection is true, a reminder row with an optional toggle and a settings arrow.
 */
@Composable
fun NotesItem(
    calendarNotes2: CalendarNotes2,
    title: UiText?,
    showReminderSection: Boolean,
    showReminderToggle:Boolean,
    reminderText: UiText?,
    textColor: Color,
    lastSyncMillis: Long,
    isReminderEnabled: Boolean,
    onNotesReminderEnabledCheckChanged: (CalendarNotes2,Boolean) -> Unit,
    onReminderSettingsClick: () -> Unit,
    onNotesClick: (CalendarNotes2) -> Unit,
    onDeleteNotesClick: (CalendarNotes2) -> Unit
) {
    // Children stack vertically at full width, and the height wraps to whatever sections are
    // shown.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Notes editor area
        NotesEditorSection(
            title = title,
            calendarNotes2 = calendarNotes2,
            onNotesClick = onNotesClick,
            onDeleteNotesClick = onDeleteNotesClick
        )

        // Last sync text, aligned to the end below the editor
        if (title != null) {
            // The explicit modifier replaces LastSyncText's default so the text can be aligned to
            // the end inside this Column.
            LastSyncText(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(4.dp)
                    .align(Alignment.End), // Align text to the end
                lastSyncMillis = lastSyncMillis,
            )
        }

        // Reminder section (conditionally displayed)
        if (showReminderSection) {
            // Gap of 8.dp between the editor or sync line and the reminder row.
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the label column take the space left over after the switch, icon
                // and arrow button.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight()
                ) {
                    Text(
                        text = stringResource(id = R.string.pref_reminder_notes),
                        style = MaterialTheme.typography.titleMedium
                    )
                    // A null reminderText shows as an empty line, so the title row keeps its
                    // layout.
                    Text(
                        text = reminderText?.resolve() ?: "", color = textColor ,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // Both the Switch and the icon next to it report through the same callback, so
                // either one can flip the reminder.
                if(showReminderToggle) {
                    // The Switch passes its new checked value straight to the callback; nothing is
                    // stored here, so the shown state changes only when the caller passes a new
                    // isReminderEnabled.
                    androidx.compose.material3.Switch(
                        checked = isReminderEnabled,
                        onCheckedChange = { onNotesReminderEnabledCheckChanged(calendarNotes2,it) })
                    // The icon and its content description follow isReminderEnabled:
                    // NotificationsActive when it is true, DoNotDisturbOff when it is false.
                    androidx.compose.material3.Icon(

                        imageVector = if (isReminderEnabled) Icons.Default.NotificationsActive else Icons.Default.DoNotDisturbOff,
                        contentDescription = if (isReminderEnabled) "Notifications Enabled" else "Notifications Off",
                        modifier = Modifier
                            .padding(8.dp)
                            .clickable {
                                // Sends the opposite of the current value, e.g. true becomes
                                // false, which matches what the Switch would report.
                                onNotesReminderEnabledCheckChanged(calendarNotes2, !isReminderEnabled)

                            }
                    )
                }
                // Opens reminder settings; the arrow icon has no content description.
                IconButton(onClick = onReminderSettingsClick) {
                    Icon(imageVector = Icons.Default.ArrowForward, contentDescription = null)
                }
            }
        }

        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Editor box: shows the resolved title, or the notes_hint text when title is null, and adds a
 * delete button only when a title exists.
 */
@Composable
fun NotesEditorSection(
    title: UiText?,
    calendarNotes2: CalendarNotes2,
    onNotesClick: (CalendarNotes2) -> Unit,
    onDeleteNotesClick: (CalendarNotes2) -> Unit
) {
    // A tap anywhere in the box, including on the hint, calls onNotesClick with this note.
    NotesContainer(
        onContainerClick = { onNotesClick.invoke(calendarNotes2) },
    ) {
        // A non-null title is shown between 48.dp and 256.dp tall and ends in an ellipsis past
        // that; a null title falls through to the hint Text after the elvis operator, which is
        // fixed at 48.dp and uses the outline color.
        title?.let {
            Text(
                text = it.resolve(),
                modifier = Modifier
                    .padding(8.dp)
                    .weight(1f)
                    .heightIn(min = 48.dp, max = 256.dp),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyLarge,
                overflow = TextOverflow.Ellipsis
            )
        } ?: Text(
            text = stringResource(id = R.string.notes_hint), // Show hint when empty
            modifier = Modifier
                .padding(8.dp)
                .weight(1f)
                .height(48.dp),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodyLarge
        )

        // Without a title there is nothing to delete, so the button is left out.
        if (title != null) {
            IconButton(
                onClick = { onDeleteNotesClick(calendarNotes2) },
                modifier = Modifier
                    .padding(4.dp)
                    .size(16.dp)
            ) {
                Icon(
                    imageVector = Icons.Default.Delete,
                    contentDescription = "Delete notes"
                )
            }
        }
    }
}

/**
 * Dialog for editing the text of a note, driven by AddEditNotesState; the title, the confirm
 * button and the text field appear only in the loaded state.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun AddEditNotesDialog(
    uiState: AddEditNotesState,
    onDismissRequest: () -> Unit,
    onConfirmClick: (CalendarNotes2) -> Unit,
    onCancelClick:() -> Unit
) {
    // remember has no key, so this is computed only on first composition; if uiState changes
    // later, the text typed so far is kept and not reset.
    val notesText = remember { mutableStateOf(if (uiState is AddEditNotesState.AddEditNotesLoaded) uiState.data.notes else "") }
    // Tapping outside the dialog or pressing back goes to onDismissRequest, which is separate from
    // onCancelClick.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            if (uiState is AddEditNotesState.AddEditNotesLoaded) {
                TextButton(onClick = {
                    // Unchanged notes are not saved again
                    if (notesText.value == uiState.data.notes) {
                        // Text equal to the stored notes counts as a cancel, so no save is
                        // requested.
                        onCancelClick.invoke()
                    } else {
                        // Sends a copy of the loaded note with only the notes field replaced; the
                        // original uiState.data object is not changed.
                        onConfirmClick.invoke(
                            uiState.data
                                .copy(
                                    notes = notesText.value,

                                    )
                        )
                    }
                }) {
                    Text(text = stringResource(id = R.string.save_changes))
                }
            }
        },
        dismissButton = {
            when {
                // Loading still offers Cancel so the user can leave while the data loads.
                uiState is AddEditNotesState.AddEditNotesLoaded || uiState == AddEditNotesState.AddEditNotesLoading -> {
                    TextButton(onClick = onCancelClick) {
                        Text(text = stringResource(id = R.string.cancel))
                    }
                }

                // In the error state the same cancel callback is shown with the okay label.
                uiState is AddEditNotesState.AddEditNotesError -> {
                    TextButton(onClick = onCancelClick) {
                        Text(text = stringResource(id = R.string.okay))
                    }
                }

                // The hidden state and any other state get no dismiss button.
                uiState == AddEditNotesState.AddEditNotesHidden -> {

                }

                else -> {

                }
            }

        },

        title = {
            if (uiState is AddEditNotesState.AddEditNotesLoaded) {
                // The title appears only in the loaded state, so the loading and error bodies show
                // without a heading.
                Text(
                    text = stringResource(id = R.string.notes),
                    style = MaterialTheme.typography.titleLarge
                )
            }
        },
        text = {
            val requestFocus = remember { mutableStateOf(true) }
            val focusRequester = remember { FocusRequester() }
            val softKeyboardController = LocalSoftwareKeyboardController.current

            when (uiState) {
                is AddEditNotesState.AddEditNotesError -> {
                    // Shows the state's error message and turns focus requests off.
                    ErrorContent(
                        Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        uiState.message
                    )
                    // The key true makes the effect run once each time this branch enters
                    // composition, not on every recomposition.
                    LaunchedEffect(key1 = true) {
                        requestFocus.value = false
                    }
                }

                // Hidden shows no body and turns focus requests off so the keyboard is not opened.
                AddEditNotesState.AddEditNotesHidden -> {
                    LaunchedEffect(key1 = true) {
                        requestFocus.value = false
                    }
                }

                is AddEditNotesState.AddEditNotesLoaded -> {
                    // focusRequester is attached only here, so focus requests refer to this field,
                    // which exists only in the loaded state.
                    TextField(
                        value = notesText.value,
                        onValueChange = { notesText.value = it } ,
                        modifier = Modifier
                            .sizeIn(minHeight = 120.dp)
                            .focusRequester(focusRequester),
                        textStyle = MaterialTheme.typography.bodyLarge,
                        placeholder = { Text(text = stringResource(id = R.string.notes_hint)) },
                        keyboardActions = KeyboardActions(
                            onDone = {
                                // Unchanged notes are not saved again
                                if (notesText.value == uiState.data.notes) {
                                    onCancelClick.invoke()
                                } else {
                                    onConfirmClick.invoke(
                                        uiState.data
                                            .copy(
                                                notes = notesText.value,

                                                )
                                    )
                                }
                            }
                        )
                    )
                    // Turning the flag on starts the focus-and-keyboard effect below.
                    LaunchedEffect(key1 = true) {
                        requestFocus.value = true
                    }
                }

                // Shows a loading indicator and keeps the keyboard closed until the note is
                // loaded.
                AddEditNotesState.AddEditNotesLoading -> {
                    LoadingContent(
                        Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                    )
                    // Same once-per-entry pattern as the other branches, here setting the flag to
                    // false.
                    LaunchedEffect(key1 = true) {
                        requestFocus.value = false
                    }
                }

                else -> {

                }
            }

            // Focus the text field again when the window regains focus
            val view = LocalView.current
            DisposableEffect(view, focusRequester) {
                // When the window gets focus back, for example after another window closes, the
                // field takes focus again, but only while the flag is true.
                val listener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus: Boolean ->
                    if (hasFocus && requestFocus.value) {
                        focusRequester.requestFocus()
                    }
                }
                // The listener is added once per view and focusRequester pair and is removed in
                // onDispose before any new one is added.
                view.viewTreeObserver.addOnWindowFocusChangeListener(listener)
                // Removing the listener when the dialog leaves composition stops it from calling a
                // focusRequester that is no longer in use.
                onDispose {
                    view.viewTreeObserver.removeOnWindowFocusChangeListener(listener)
                }
            }
            LaunchedEffect(requestFocus.value, focusRequester, softKeyboardController) {
                // Keyed on the flag, this runs again each time the flag changes; the keyboard is
                // shown only after focus is requested.
                if (requestFocus.value) {
                    focusRequester.requestFocus()
                    softKeyboardController?.show()
                }
            }
        }
    )

  }

/**
 * Confirm dialog for deleting a note, driven by Interactive2UiState; only the loaded state offers
 * the confirm action.
 */
@Composable
fun DeleteNotesDialog(
    uiState: Interactive2UiState,
    onDismissRequest: () -> Unit,
    onConfirmClick: (CalendarNotes2) -> Unit,
    onCancelClick:() -> Unit
) {
    // As in the edit dialog, tapping outside or pressing back calls onDismissRequest, not
    // onCancelClick.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            if (uiState is Interactive2UiState.LoadedState) {
                // Passes the note held in the loaded state to onConfirmClick.
                TextButton(onClick = {
                    onConfirmClick.invoke(uiState.data)
                }) {
                    Text(text = stringResource(id = R.string.okay))
                }
            }
        },
        dismissButton = {
            when {
                // Loading also shows Cancel, so the user can leave before the note arrives.
                uiState is Interactive2UiState.LoadedState || uiState == Interactive2UiState.LoadingState -> {
                    TextButton(onClick = onCancelClick) {
                        Text(text = stringResource(id = R.string.cancel))
                    }
                }

                // In the error state the same cancel callback is shown with the okay label.
                uiState is Interactive2UiState.ErrorState -> {
                    TextButton(onClick = onCancelClick) {
                        Text(text = stringResource(id = R.string.okay))
                    }
                }

                // The empty state and any other state get no dismiss button.
                uiState == Interactive2UiState.EmptyState -> {

                }

                else -> {

                }
            }

        },

        title = {
            if (uiState is Interactive2UiState.LoadedState) {
                // The notes_delete title appears only once the note has loaded.
                Text(
                    text = stringResource(id = R.string.notes_delete),
                    style = MaterialTheme.typography.titleLarge
                )
            }
        },
        text = {
            when(uiState) {
                is Interactive2UiState.ErrorState -> ErrorContent(
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    uiState.message
                )
                // The empty state shows no body.
                Interactive2UiState.EmptyState -> {

                }

                is Interactive2UiState.LoadedState -> {
                    // The loaded body shows only the are_you_sure question, not the note text.
                    Text(
                        text = stringResource(id = R.string.are_you_sure),
                        style = MaterialTheme.typography.bodyLarge
                    )
                }

                // Loading fills the dialog body with the loading indicator.
                Interactive2UiState.LoadingState -> LoadingContent(
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                )

                else -> {

                }
            }

        }
    )

}
