package app.ui.base

import kotlinx.coroutines.CoroutineScope

/**
 * Invoking this passes null as the profile to the view model's data manager via updateUserProfile.
 */
internal class HandleErrorSuspendLambda2(private val viewModel: BaseAdsViewModel2<*>) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.dataManager.updateUserProfile(null)
    }
}
