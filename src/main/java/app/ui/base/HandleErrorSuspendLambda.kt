/*
 * Asks the view model's data manager whether the ads cookie needs refreshing, passing null.
 */
package app.ui.base

suspend fun handleErrorSuspendLambda(viewModel: BaseAdsViewModel<BaseAdsView>) {
  viewModel.dataManager.checkAdsCookieNeedRefresh(null)
}
