/*
 * Builds a map from note id to note model for a batch of stored note rows, using one
 * latest-reminder value for all rows and a fixed showHidden flag.
 */
package app.datamanager

import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2

internal class NotesByMonthMapFlow(
    private val dataManager: DataManagerImpl,
    private val showHidden: Boolean,
) : suspend (List<CalendarNotesRoom>) -> Map<String, CalendarNotes2> {
    override suspend fun invoke(
        roomList: List<CalendarNotesRoom>,
    ): Map<String, CalendarNotes2> {
        val notesMap = HashMap<String, CalendarNotes2>()
        // Read once before the loop so every note in the batch is built with the same value.
        val latestReminderPossibleCalendar = dataManager.getLatestReminderPossible()
        for (room in roomList) {
            // Rows that share an id overwrite each other, so the last one wins.
            notesMap[room.id] = CalendarNotes2(
                room,
                latestReminderPossibleCalendar,
                showHidden,
            )
        }
        return notesMap
    }
}
