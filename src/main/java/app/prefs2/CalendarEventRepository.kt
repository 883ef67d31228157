/*
 * Declares how calendar events are read as flows (by date, by year range, as a date-keyed map or
 * all at once), with event and sync state exposed as state flows, and how accounts are stored and
 * events cleared.
 */
package app.prefs2

import com.velrobex.calendar2u.data.model.NcCalendarAccount
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import java.util.Calendar

interface CalendarEventRepository {
    fun getEventsForDate(date: Calendar): Flow<List<NcCalendarEvent>>
    fun getEventsByRange(startYear: Int, endYear: Int): Flow<List<NcCalendarEvent>>
    fun getEventsMapByRange(startYear: Int, endYear: Int): Flow<Map<String, List<NcCalendarEvent>>>
    fun getAllEvents(): Flow<List<NcCalendarEvent>>
    fun getEventsState(): StateFlow<*>
    fun getSyncStatus(): StateFlow<*>
    fun getNoteSyncStatus(): StateFlow<*>
    /**
     * saveAccounts suspends and must be called from a coroutine, while updateAccounts is a plain
     * call.
     */
    suspend fun saveAccounts(accounts: List<NcCalendarAccount>)
    fun updateAccounts(accounts: List<NcCalendarAccount>)
    suspend fun clearAllEvents()
}
