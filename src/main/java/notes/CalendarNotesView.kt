/*
 * Draws one day's note row in Compose from values its caller has already worked out. It keeps no
 * state of its own and hands every tap back through a callback together with the same
 * calendarNotes2, so the caller decides what each tap changes. The second row and the delete
 * button appear only when hasNotes is true.
 */
package notes

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.home.UiText
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2

/**
 * The day's note: its text (or the add-note prompt), opening the editor on a tap; with a note, the
 * reminder switch and summary and a delete button.
 */
@Composable
fun CalendarNotesView(
    calendarNotes2: CalendarNotes2,
    notesText: UiText?,
    isReminderAvailable: Boolean,
    hasNotes: Boolean,
    reminderText: UiText,
    reminderTextColor: Color,
    lastNoteSync: Long,
    isReminderEnabled: Boolean,
    onReminderEnabledCheckChanged: (CalendarNotes2, Boolean) -> Unit,
    onReminderSettingsClick: () -> Unit,
    onNotesClick: (CalendarNotes2) -> Unit,
    onDeleteNotesClick: (CalendarNotes2) -> Unit,
) {
    // Two rows are stacked: the note line on top, and the reminder line under it when there is a
    // note.
    Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // When notesText is null the add-note string is shown instead, and a tap still goes to
            // onNotesClick, so one callback serves both adding and editing.
            Text(
                text = notesText?.resolve() ?: stringResource(R.string.menu_title_add_note),
                modifier = Modifier.weight(1f).clickable { onNotesClick(calendarNotes2) }.padding(8.dp),
                style = MaterialTheme.typography.bodyMedium,
            )
            // Because the text before it takes weight(1f), the delete button keeps its natural
            // width at the row's end.
            if (hasNotes) {
                IconButton(onClick = { onDeleteNotesClick(calendarNotes2) }) {
                    Icon(imageVector = Icons.Filled.Delete, contentDescription = stringResource(R.string.notes_delete))
                }
            }
        }
        if (hasNotes) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The switch shows isReminderEnabled but does not flip by itself; it changes only
                // when the caller passes a new value after onReminderEnabledCheckChanged. With
                // isReminderAvailable false it is greyed out and ignores taps.
                Switch(
                    checked = isReminderEnabled,
                    enabled = isReminderAvailable,
                    onCheckedChange = { onReminderEnabledCheckChanged(calendarNotes2, it) },
                )
                // A tap on the summary text opens the reminder settings, which is separate from
                // toggling the switch.
                Text(
                    text = reminderText.resolve(),
                    modifier = Modifier.weight(1f).clickable(onClick = onReminderSettingsClick).padding(8.dp),
                    color = reminderTextColor,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
