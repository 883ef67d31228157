package app.ui.base

/**
 * Has the same effect as handleErrorLogout: the signed-in session is cleared.
 */
suspend fun BaseAdsViewModel<BaseAdsComposeView>.handleErrorServer() {
    dataManager.clearUserSession()
}
