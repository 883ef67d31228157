package app.ui.base

import app.datamanager.DataManager

/**
 * Ends the signed-in session: clears the token and the cached profile.
 */
suspend fun clearSessionOnErrorCoroutine(dataManager: DataManager) {
    dataManager.clearUserSession()
}
