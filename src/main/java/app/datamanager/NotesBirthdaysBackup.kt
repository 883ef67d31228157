package app.datamanager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.supercsv.io.CsvMapWriter
import org.supercsv.prefs.CsvPreference
import java.io.File
import java.io.FileWriter

/** Writes every note to <folder>/calendar_notes_backup.csv as id,notes rows under a header; answers the file's path. */
suspend fun DataManagerImpl.backupCalendarNotesCsv(folderPath: String): String {
    val rows = getAllCalendarNotesRoom().map { mapOf("id" to it.id, "notes" to it.notes) }
    return writeCsv(File(folderPath, "calendar_notes_backup.csv"), arrayOf("id", "notes"), rows)
}

/** Writes every birthday to <folder>/birthdays_backup.csv as id,content rows under a header; answers the file's path. */
suspend fun DataManagerImpl.backupBirthdaysCsv(folderPath: String): String {
    val rows = getAllBirthday().map { mapOf("id" to it.dateKey, "content" to it.content) }
    return writeCsv(File(folderPath, "birthdays_backup.csv"), arrayOf("id", "content"), rows)
}

private suspend fun writeCsv(file: File, header: Array<String>, rows: List<Map<String, String>>): String =
    withContext(Dispatchers.IO) {
        file.parentFile?.mkdirs()
        CsvMapWriter(FileWriter(file), CsvPreference.STANDARD_PREFERENCE).use { writer ->
            writer.writeHeader(*header)
            rows.forEach { writer.write(it, *header) }
        }
        file.absolutePath
    }
