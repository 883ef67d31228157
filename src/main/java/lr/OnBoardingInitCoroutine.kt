package lr

import kotlinx.coroutines.withContext
import lz.t0_2

suspend fun initOnBoarding(viewModel: OnBoardingViewModel) {
    // The record check runs on the t0_2.c context before any UI state changes.
    val showTnC = withContext(t0_2.c) { showTnCScreenIfRequired(viewModel) }
    if (showTnC) {
        viewModel.setContentVisible(true)
        viewModel.setLoading(false)
    } else {
        // Always false, so only the login check decides whether to skip ahead.
        val gotTitle = false
        if (gotTitle) {
            viewModel.setContentVisible(true)
            viewModel.setLoading(false)
        } else if (!viewModel.isLoginRequired()) {
            viewModel.showNextScreen()
        } else {
            viewModel.setContentVisible(true)
            viewModel.setLoading(false)
        }
    }
}
