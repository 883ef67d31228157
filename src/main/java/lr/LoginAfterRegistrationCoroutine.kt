/*
 * Logs in with the registration credentials and routes on the result: on success, first-time users
 * go to the referral form and others to the next screen, while errors go to handleLoginError.
 */
package lr

import app.datamanager.Status
import com.velrobex.yunocalendar.revamp.ui.onboarding.OnBoardingViewModel

suspend fun loginAfterRegistration(viewModel: OnBoardingViewModel, username: String?, password: String?) {
    try {
        val result = viewModel.dataManager.login(username!!, password!!)
        viewModel.view?.dismissLoading()
        when (result.status) {
            Status.SUCCESS -> {
                // A success with null data does nothing further.
                result.data?.let { data ->
                    val userProfile = data.data
                    if (userProfile!!.isFirstLogin) {
                        viewModel.view?.navigateToReferralForm()
                    } else {
                        viewModel.showNextScreen()
                    }
                }
            }
            Status.ERROR -> {
                viewModel.view?.dismissLoading()
                viewModel.handleLoginError(result.exception)
            }
            Status.LOADING -> {
                viewModel.view?.showLoading()
            }
        }

    } catch (e: Exception) {
        // Any thrown exception, including the one from a null username or password, gets the same
        // handling as an ERROR status.
        viewModel.view?.dismissLoading()
        viewModel.handleLoginError(e)
    }
}
