/*
 * Checks whether a network is available and stores the result as the data manager's show-lunar
 * setting.
 */
package app.ui.base

import app.datamanager.DataManager
import app.util.NetworkUtils

suspend fun resumeAds(dataManager: DataManager) {
    val isConnected = NetworkUtils.isNetworkAvailable(dataManager.context)
    dataManager.setShowLunar(isConnected)
}
