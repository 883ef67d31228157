/*
 * Sends the view model's email, PIN and confirmation password to resetPassword, then closes the
 * loading indicator and passes the email to showError. A null field throws inside the try, so it
 * reaches handleError in the same way as a failed request.
 */
package app.changepassword

import com.velrobex.yunocalendar.revamp.ui.changepassword.ChangePasswordViewModel

class UpdatePasswordRequest2(private val viewModel: ChangePasswordViewModel) {
    suspend operator fun invoke() {
        try {
            val response = viewModel.dataManager.resetPassword(
                viewModel.email!!,
                viewModel.pin!!,
                viewModel.confirmPasswordText.get()!!
            )
            viewModel.navigator?.dismissLoading()
            viewModel.navigator?.showError(viewModel.email)
        } catch (e: Exception) {
            viewModel.navigator?.dismissLoading()
            viewModel.navigator?.handleError(e)
        }
    }
}
