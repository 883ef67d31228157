/*
 * Suspending helper whose only step is clearing the data manager's cache.
 */
package app.ui.base

import app.datamanager.DataManager

suspend fun refetchNcCalendarEvents(dataManager: DataManager) {
    dataManager.clearCache()
}
