package onboard

import app.ui.base.ErrorView
import com.velrobex.auth.YunoUser

/** The onboarding screen as its view model and coroutines see it. */
interface OnBoardingView : ErrorView {
    fun navigateToLogin()
    fun navigateToSignUp()
    fun navigateToReferralForm()
    fun navigateToMain()
    fun onUserLoaded(user: YunoUser)
    fun onNavigateBack()
    fun openWebUrl(webUrl: String)
    fun onCloseClicked()
    fun openFullScreenImage(imageUrl: String)
}
