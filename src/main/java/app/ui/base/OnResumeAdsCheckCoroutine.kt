/*
 * Stores the current network availability as the show-lunar flag on each call.
 */
package app.ui.base

import app.util.NetworkUtils

suspend fun BaseIapAdsPresenter<*>.handleOnResumeAdsCheck() {
    dataManager.setShowLunar(NetworkUtils.isNetworkAvailable(dataManager.context))
}
