package app.datamanager

import android.text.TextUtils
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom
import java.io.FileReader

suspend fun DataManagerImpl.restoreCalendarNotes(
        path: String
) {
    val outputList = mutableListOf<CalendarNotesRoom>()
    val reader = w00.b_2(FileReader(path), x00.a_2.f)
    val header = arrayOf("id", "notes")
    val processors = arrayOf<v00.a_2>(u00.a_2(), t00.b_2())
    // Each read yields the next row as an id/notes record, or null once the input is exhausted,
    // which ends the loop.
    var map = reader.b(header, processors) as CalendarNotesRoom?
    while (map != null) {
        // Skip the header row and entries without notes
        if (map.id != "id") {
            val notes = map.notes
            if (notes != null && !TextUtils.isEmpty(notes)) {
                map.notes = notes.replace(",", ",")
                // The parsed row object itself is kept, so its id comes straight from the file.
                outputList.add(map)
            }
        }
        map = reader.b(header, processors) as CalendarNotesRoom?
    }
    reader.a()
    this@restoreCalendarNotes.deleteNotes(outputList)
}
