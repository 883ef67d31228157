/*
 * Declares suspend operations to add a list of note upload cache rows, read all of them, or clear
 * them.
 */
package app.notes.dao

import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesUploadCacheRoom

interface CalendarNotesUploadCacheDao {

    suspend fun insertUploadCaches(list: List<CalendarNotesUploadCacheRoom>)

    suspend fun clearUploadCaches()

    suspend fun getAllUploadCaches(): List<CalendarNotesUploadCacheRoom>

}
