/*
 * Composable ConstraintLayout body that lays out one note. A DayDateCell is pinned top-start,
 * CountdownText is pinned top-end, and NotesBody is stretched between them. Each pass either
 * skips, or resets the scope, creates three refs and emits the children in that order, forwarding
 * the stored note, labels, callbacks and flags.
 */
package app.notes3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Modifier
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2

class CalendarNotesDetailsLambda(
    private val constraintScope: ConstraintLayoutScope,
    private val onDismiss: () -> Unit,
    private val notes: CalendarNotes2,
    private val dateLabel: String,
    private val changedFlags: Int,
    private val onSaveNote: (CalendarNotes2, String, Int) -> Unit,
    private val noteText: String,
    private val defaultFlags: Int,
    private val onNoteAction: (CalendarNotes2, String, Int, Boolean) -> Unit,
): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Standard Compose skip check: when the masked bits equal 2 and the composer allows
        // skipping, the whole group is reused.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        constraintScope.apply {
            reset()
            val (date, editor, note) = createRefs()

            // The changed values move bits of changedFlags into the slots each callee expects for
            // its parameters, so keep the masks in step if parameters change.
            DayDateCell(
                modifier = Modifier.constrainAs(date, ConstrainNotesTopStart),
                notes = notes,
                dateLabel = dateLabel,
                composer = composer,
                changed = 64 or (changedFlags shl 3 and 896),
            )
            CountdownText(
                modifier = Modifier.constrainAs(note, ConstrainNotesBottomEnd).wrapContentSize(),
                notes = notes,
                onSaveNote = onSaveNote,
                noteText = noteText,
                changed = changedFlags shr 3 and 0x70000 or (changedFlags shl 3 and 0x1c00) or (changedFlags shr 9 and 0x380) or 0x40 or (changedFlags shl 3 and 0xe000),
                defaultFlags = defaultFlags,
                onNoteAction = onNoteAction,
                composer = composer,
            )
            // Keyed on both refs, so the between-constraint lambda is rebuilt only when the date
            // or note ref changes.
            val constraint = remember(date, note) { ConstrainBetweenRefs(date, note) }

            NotesBody(modifier = Modifier
                .constrainAs(editor, constraint)
                .wrapContentHeight(), notes = notes, composer = composer, changed = 64,
            )
        }
    }
}
