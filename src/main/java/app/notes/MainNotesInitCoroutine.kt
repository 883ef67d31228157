package app.notes

import app.datamanager.DataManager
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.ui.notes.MainNotesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Start of the notes screen: the years that hold notes, and the notes matching the search text
 * grouped by "MMMM yyyy", with the time of the last sync.
 */
fun MainNotesInitCoroutine(dataManager: DataManager, viewModel: MainNotesViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.notesFlow = combine(
        viewModel.noteStateFlow.flatMapLatest { query -> dataManager.searchNotes(query) },
        dataManager.observeLastUpdate()
    ) { notes, lastUpdate ->
        val format = SimpleDateFormat("MMMM yyyy", dataManager.getLocale() ?: Locale.getDefault())
        val grouped = LinkedHashMap<String, ArrayList<CalendarNotes2>>()
        notes.sortedBy { it.dateKey }.forEach { note ->
            grouped.getOrPut(format.format(note.calendar.time)) { ArrayList() }.add(note)
        }
        Pair(grouped, lastUpdate)
    }
    viewModel.reminderDays = dataManager.getNoteYears()
}
