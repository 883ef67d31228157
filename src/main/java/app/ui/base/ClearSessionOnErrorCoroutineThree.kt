/*
 * Ends the signed-in session through the data manager's clearUserSession.
 */
package app.ui.base

import app.datamanager.DataManager

suspend fun clearSessionOnErrorCoroutineThree(dataManager: DataManager) {
    dataManager.clearUserSession()
}
