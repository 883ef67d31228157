package app.ui.base

import app.datamanager.DataManager

/**
 * Passing null as the profile ends the signed-in session.
 */
suspend fun clearSessionOnErrorCoroutine(dataManager: DataManager) {
    dataManager.updateUserProfile(null)
}
