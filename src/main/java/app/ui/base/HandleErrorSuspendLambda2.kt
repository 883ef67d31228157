package app.ui.base

import kotlinx.coroutines.CoroutineScope

/**
 * Invoking this ends the signed-in session through the view model's data manager.
 */
internal class HandleErrorSuspendLambda2(private val viewModel: BaseAdsViewModel2<*>) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.dataManager.clearUserSession()
    }
}
