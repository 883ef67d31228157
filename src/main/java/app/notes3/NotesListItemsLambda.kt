/*
 * Item content for a lazy list of one month's notes. Each index renders NoteItemCard for
 * notesForMonth at that index, with the shared date key, month label and callbacks. The index's
 * change state is settled first, and then the group is skipped if nothing changed.
 */
package app.notes3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2

class NotesListItemsLambda(
    private val notesForMonth: ArrayList<CalendarNotes2>,
    private val dateKey: String,
    private val monthLabel: String,
    private val onEdit: (CalendarNotes2, String, Int) -> Unit,
    private val onDelete: (CalendarNotes2, String, Int) -> Unit,
    private val onToggleReminder: (CalendarNotes2, String, Int, Boolean) -> Unit,
    private val flags: Int,
): (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var changed = changed
        // When the caller left the index bits unset, the composer is asked: 32 marks the index as
        // changed and 16 as unchanged.
        if (changed and 0x70 == 0) {
            changed = changed or if (composer.changed(index)) 32 else 16
        }
        if (changed and 0x2d1 != 0b10010000 || !composer.skipping) {
            // The changed value moves these bits and parts of flags into the parameter slots
            // NoteItemCard expects.
            NoteItemCard(
                note = notesForMonth[index],
                dateKey = dateKey,
                monthLabel = monthLabel,
                index = index,
                onEdit = onEdit,
                onDelete = onDelete,
                onToggleReminder = onToggleReminder,
                composer = composer,
                changed = changed shl 6 and 0x1c00 or (flags shr 3 and 0x70) or 0b1000 or (flags shl 3 and 0xe000) or (flags shl 3 and 0x70000) or (flags shl 3 and 0x380000),
            )
            return
        }
        composer.skipToGroupEnd()
    }
}
