/*
 * Passes the calendar and the names list to the database helper's updateBirthdayIds in a single
 * call.
 */
package app.datamanager

import java.util.Calendar

internal class SaveBirthdayNamesContinuation(
    private val dataManager: DataManagerImpl,
    private val calendar: Calendar,
    private val names: List<String>
) {
    suspend operator fun invoke() {
        dataManager.dbHelper.updateBirthdayIds(calendar, names)
    }
}
