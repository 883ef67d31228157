package app.ui.base

/**
 * Clears the stored user profile, the same step handleError launches for session-ending errors.
 */
suspend fun BaseAdsViewModel<BaseAdsComposeView>.handleErrorLogout() {

    dataManager.updateUserProfile(null)
}
