/*
 * Decides the first onboarding state: if the terms screen is needed the content is shown,
 * otherwise users with no login requirement skip ahead and the rest see the content.
 */
package lr

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import com.velrobex.yunocalendar.revamp.ui.onboarding.OnBoardingViewModel

suspend fun initOnBoarding(viewModel: OnBoardingViewModel) {
    // The record check runs on the IO dispatcher before any UI state changes.
    val showTnC = withContext(Dispatchers.IO) { showTnCScreenIfRequired(viewModel) }
    if (showTnC) {
        viewModel.setContentVisible(true)
        viewModel.setLoading(false)
    } else {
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
