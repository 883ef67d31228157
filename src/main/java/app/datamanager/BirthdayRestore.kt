package app.datamanager

import android.text.TextUtils
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom
import java.io.FileReader
import org.supercsv.cellprocessor.Optional
import org.supercsv.cellprocessor.constraint.NotNull
import org.supercsv.cellprocessor.ift.CellProcessor
import org.supercsv.io.CsvMapReader
import org.supercsv.prefs.CsvPreference

suspend fun DataManagerImpl.restoreBirthdays(
        path: String
) {
    val outputList = mutableListOf<Birthday>()
    val reader = CsvMapReader(FileReader(path), CsvPreference.STANDARD_PREFERENCE)
    try {
    val header = arrayOf("id", "content")
    val processors = arrayOf<CellProcessor>(NotNull(), Optional())
    // Each read returns the next row mapped by the id/content columns, or null at the end of
    // input, which stops the loop.
    var map = reader.read(header, processors)?.let { csvRow(it) }
    while (map != null) {
        // Skip the header row and entries without content
        if (map.id != "id") {
            val content = map.notes
            if (content != null && !TextUtils.isEmpty(content)) {
                outputList.add(Birthday(map.id, content.replace(",", ",")))
            }
        }
        map = reader.read(header, processors)?.let { csvRow(it) }
    }
    } finally {
        // The reader is released once reading ends, whether or not every row was read.
        reader.close()
    }
    this@restoreBirthdays.insertBirthdays(ArrayList(outputList))
}

/** One CSV row (id, content) read into the id and notes fields of a row object. */
private fun csvRow(row: Map<String, Any?>) = CalendarNotesRoom().apply {
    id = row["id"] as String
    notes = row["content"] as String? ?: ""
}
