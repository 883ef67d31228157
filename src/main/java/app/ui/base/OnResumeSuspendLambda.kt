package app.ui.base

import os.NetworkUtils

/**
 * Consent is read again on each resume, so setShowLunar follows consent changes.
 */
suspend fun onResumeSuspendLambda(viewModel: BaseAdsViewModel<BaseAdsView>) {
  viewModel.dataManager.setShowLunar(NetworkUtils.isAllowed(viewModel.dataManager.getAdsConsent()))
}
