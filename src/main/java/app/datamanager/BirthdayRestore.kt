package app.datamanager

import android.text.TextUtils
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom
import java.io.FileReader

suspend fun DataManagerImpl.restoreBirthdays(
        path: String
) {
    val outputList = mutableListOf<Birthday>()
    val reader = w00.b_2(FileReader(path), x00.a_2.f)
    val header = arrayOf("id", "content")
    val processors = arrayOf<v00.a_2>(u00.a_2(), t00.b_2())
    // Each read returns the next row mapped by the id/content columns, or null at the end of
    // input, which stops the loop.
    var map = reader.b(header, processors) as CalendarNotesRoom?
    while (map != null) {
        // Skip the header row and entries without content
        if (map.id != "id") {
            val content = map.notes
            if (content != null && !TextUtils.isEmpty(content)) {
                outputList.add(Birthday(map.id, content.replace(",", ",")))
            }
        }
        map = reader.b(header, processors) as CalendarNotesRoom?
    }
    // The reader is released only after every row has been read.
    reader.a()
    this@restoreBirthdays.deleteBirthdays(outputList)
}
