/*
 * Runs the manager's downloadCalendarDataInternal for the given yearMonth string, suspending until
 * it returns.
 */
package app.datamanager

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.DownloadCalendarDataContinuation2(
    dataManagerImpl: DataManagerImpl,
    yearMonth: String,
) {
    dataManagerImpl.downloadCalendarDataInternal(yearMonth)
}
