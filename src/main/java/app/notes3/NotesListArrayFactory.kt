package app.notes3

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import kotlinx.coroutines.flow.Flow

/**
 * Creates the array holding the latest list of each combined flow.
 */
class NotesListArrayFactory(private val flows: Array<Flow<List<CalendarNotes2>?>>) : () -> Array<List<CalendarNotes2>?> {
    /**
     * One slot per flow, in the same order, and every slot starts as null.
     */
    override fun invoke(): Array<List<CalendarNotes2>?> = arrayOfNulls(flows.size)
}
