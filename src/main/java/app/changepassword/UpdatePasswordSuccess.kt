/*
 * Sends the old and new password fields to changePassword and, once it returns, shows a
 * confirmation dialog whose listener holds the view model. Loading is dismissed on both paths
 * before any dialog or error shows, and a null field throws inside the try and goes to
 * handleError.
 */
package app.changepassword

import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.ui.changepassword.ChangePasswordViewModel

class UpdatePasswordSuccess(private val viewModel: ChangePasswordViewModel) {
    suspend operator fun invoke(){
        try {
            val response = viewModel.dataManager.changePassword(
                viewModel.oldPasswordText.get()!!,
                viewModel.newPasswordText.get()!!
            )
            viewModel.navigator?.dismissLoading()
            // The dialog opens only after changePassword returns without throwing.
            viewModel.navigator?.showAlertDialog(
                viewModel.getStringRes(R.string.auth_change_password),
                viewModel.getStringRes(R.string.auth_change_password_success),
                ChangePasswordDialogListener(viewModel)
            )
        } catch (e: Exception) {
            viewModel.navigator?.dismissLoading()
            viewModel.navigator?.handleError(e)
        }
    }


}
