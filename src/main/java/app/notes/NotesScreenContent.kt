package app.notes

import androidx.compose.runtime.Composable
import app.notes3.NotesListWithLazyColumn
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.ui.notes.MainNotesActivity
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * The notes screen's list of found notes under their month headers: a tap returns the note's day,
 * the options open edit and delete.
 */
@Composable
fun NotesScreenContent(
    activity: MainNotesActivity,
    notesByMonth: LinkedHashMap<String, ArrayList<CalendarNotes2>>,
    lastSyncMillis: Long,
) {
    NotesListWithLazyColumn(
        grouped = notesByMonth,
        languageCode = activity.viewModel!!.dataManager.getLanguage(),
        onClick = { note, _, _ -> activity.showNotesForDate(note.calendar) },
        onOptionsClick = { note, _, position -> activity.showNoteDetails(position, note) },
        lastSyncMillis = lastSyncMillis,
    )
}
