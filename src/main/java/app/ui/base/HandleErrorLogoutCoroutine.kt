package app.ui.base

/**
 * Ends the signed-in session (token and cached profile), the same step handleError launches for session-ending errors.
 */
suspend fun BaseAdsViewModel<BaseAdsComposeView>.handleErrorLogout() {

    dataManager.clearUserSession()
}
