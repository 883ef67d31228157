package app.ui.base

/**
 * Has the same effect as handleErrorLogout: the stored user profile is cleared.
 */
suspend fun BaseAdsViewModel<BaseAdsComposeView>.handleErrorServer() {
    dataManager.updateUserProfile(null)
}
