package login

import app.ui.base.ErrorView
import com.velrobex.auth.YunoUser

/**
 * The login screen, as its view model and binding drive it.
 */
interface LoginNavigator : ErrorView {
    fun navigateToLoginEmail()

    fun updateUi(user: YunoUser?)

    fun onFirstLoginChecked(isFirstLogin: Boolean)
}
