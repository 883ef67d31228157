package app.ui.base

import app.util.NetworkUtils

/**
 * Network availability is read again on each resume, so setShowLunar follows it.
 */
suspend fun onResumeSuspendLambda(viewModel: BaseAdsViewModel<*>) {
  viewModel.dataManager.setShowLunar(NetworkUtils.isNetworkAvailable(viewModel.dataManager.context))
}
