/*
 * Returns iconify text for the second element of the date's moon-phase pair, or an empty string
 * when there is no pair.
 */
package app.datamanager

import java.util.Calendar
import kotlinx.coroutines.withContext

internal suspend fun DataManagerImpl.getMoonPhaseIconifyText(date: Calendar): String = withContext(dispatcher) {
    getMoonPhaseForDate(date)?.let { moonPhaseToIconifyText(it.second) } ?: ""
}
