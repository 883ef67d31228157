/*
 * Inserts the given local notes, clears calendar events, then restores notes from the backup file
 * at path. Any exception hides loading and goes to handleError.
 */
package app.settings2

import com.velrobex.yunocalendar.data.localdata.CalendarEventRepository
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsViewModel
import app.calendar.dbhelper.CalendarDbHelper
import java.util.ArrayList

class MigrateCalendarNotesAction(
    private val viewModel: SettingsViewModel,
    private val localCalendarNotes: ArrayList<CalendarNotesRoom>,
    private val path: String,
) {

    suspend operator fun invoke() {
        try {

            // Insertion runs first, so a failure here skips the event clearing and the restore.
            viewModel.dataManager.insertCalendarNotes(localCalendarNotes)

            CalendarEventRepository.clearEvents(viewModel.dataManager.context)

            (viewModel.restoreCalendarNotesRoomFromBackupFile(path))
        } catch (e: Exception) {
            (viewModel.view as? SettingsView)?.hideLoading()
            viewModel.handleError(e)
        }
    }
}
