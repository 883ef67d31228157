package app.notes2

import androidx.compose.runtime.Composable
import app.notes3.NotesScreen
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2

class NotesListComposable(
    private val year: Int,
    private val dataVersion: Long,
    private val fragment: NotesFragment,
    private val notesByMonth: LinkedHashMap<String, ArrayList<CalendarNotes2>>
) {

    @Composable
    fun Content() {
        // New callback objects are built each time Content runs. Each callback holds the fragment
        // and fetches the view model when invoked.
        NotesScreen(
            notesByMonth = notesByMonth,
            themeId = fragment.getNotesViewModel().dataManager.getThemeId(),
            getStartDate = NoteCallback(fragment),
            getNotesData = ItemOptionsCallback(fragment),
            onReminderToggle = ReminderToggleCallback(
                fragment
            ),
            dataVersion = dataVersion,
            refreshNotes = RefreshNotesCallback(fragment),
            year = year
        )
    }
}
