package app.ui.base

/**
 * Ends the signed-in session, the step handleError launches for session-ending errors.
 */
suspend fun handleErrorSuspendLambda(viewModel: BaseAdsViewModel<BaseAdsView>) {
  viewModel.dataManager.clearUserSession()
}
