/*
 * Restores calendar notes from a two-column CSV file (id, notes) and hands them to
 * insertCalendarNotes. Rows are read one at a time, and csvRow turns each into a note row. The
 * header row and rows with empty notes are dropped. All kept rows are inserted in one call once
 * the whole file has been read.
 */
package app.datamanager

import android.text.TextUtils
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom
import java.io.FileReader
import org.supercsv.cellprocessor.Optional
import org.supercsv.cellprocessor.constraint.NotNull
import org.supercsv.cellprocessor.ift.CellProcessor
import org.supercsv.io.CsvMapReader
import org.supercsv.prefs.CsvPreference

suspend fun DataManagerImpl.restoreCalendarNotes(
        path: String
) {
    val outputList = mutableListOf<CalendarNotesRoom>()
    val reader = CsvMapReader(FileReader(path), CsvPreference.STANDARD_PREFERENCE)
    val header = arrayOf("id", "notes")
    // NotNull makes the read fail on a missing id, while Optional lets the notes cell be absent.
    val processors = arrayOf<CellProcessor>(NotNull(), Optional())
    try {
    var map = reader.read(header, processors)?.let { csvRow(it) }
    while (map != null) {
        // Skip the header row and entries without notes
        if (map.id != "id") {
            val notes = map.notes
            if (notes != null && !TextUtils.isEmpty(notes)) {
                map.notes = notes.replace(",", ",")
                outputList.add(map)
            }
        }
        map = reader.read(header, processors)?.let { csvRow(it) }
    }
    } finally {
        reader.close()
    }
    this@restoreCalendarNotes.insertCalendarNotes(ArrayList(outputList))
}

/** One CSV row (id, notes) as a note; a missing notes cell reads as empty. */
private fun csvRow(row: Map<String, Any?>) = CalendarNotesRoom().apply {
    id = row["id"] as String
    notes = row["notes"] as String? ?: ""
}
