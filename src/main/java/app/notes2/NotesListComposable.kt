/*
 * Holds the data for one render of the notes list and builds NotesListWithLazyColumn from it. Each
 * list event is wired to a callback object that reaches back into the fragment's view model.
 */
package app.notes2

import androidx.compose.runtime.Composable
import app.notes3.NotesListWithLazyColumn
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2

class NotesListComposable(
    private val year: Int,
    private val dataVersion: Long,
    private val fragment: NotesFragment,
    private val notesByMonth: LinkedHashMap<String, ArrayList<CalendarNotes2>>
) {

    @Composable
    fun Content() {
        // New callback objects and the language code from the data manager are fetched each time
        // Content runs. dataVersion is shown as lastSyncMillis.
        NotesListWithLazyColumn(
            grouped = notesByMonth,
            languageCode = fragment.getNotesViewModel().dataManager.getLanguage(),
            onClick = NoteCallback(fragment),
            onOptionsClick = ItemOptionsCallback(fragment),
            onReminderToggled = ReminderToggleCallback(
                fragment
            ),
            lastSyncMillis = dataVersion,
            onRetry = RefreshNotesCallback(fragment)
        )
    }
}
