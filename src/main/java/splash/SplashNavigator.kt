/*
 * The two screens the splash flow can open, on top of ErrorView.
 */
package splash

import app.ui.base.ErrorView

interface SplashNavigator:ErrorView{
    fun navigateToOnboarding()
    fun navigateToHome()
}
