/*
 * Suspending helper that ends the user session through the data manager.
 */
package app.ui.base

import app.datamanager.DataManager

suspend fun clearSessionOnErrorCoroutineTwo(dataManager: DataManager) {
    dataManager.clearUserSession()
}
