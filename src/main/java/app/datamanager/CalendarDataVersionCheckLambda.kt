/*
 * Runs shouldUpdateCalendarData(forceCheck) on dispatcher and returns its result unchanged.
 */
package app.datamanager

import kotlinx.coroutines.withContext

internal suspend fun DataManagerImpl.checkCalendarDataVersion(forceCheck: Boolean): Boolean = withContext(dispatcher) {
    shouldUpdateCalendarData(forceCheck)
}
