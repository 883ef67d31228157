/*
 * Passes the email to the data manager's validateEmail and reacts on the account view. A non-empty
 * message shows a dialog whose click goes to a DialogActionClickListener built from the same email
 * and model. An empty message calls showEmail instead.
 */
package app.account.jobs

import android.text.TextUtils
import com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel

class RequestPasswordResetJob constructor(
    private val model: AccountViewModel,
    private val email: String,
) {
    suspend operator fun invoke() {
        try {
            // Loading is dismissed only once this call returns or throws.
            val result = model.dataManager.validateEmail(email)
            (model.navigator as AccountView?)?.dismissLoading()

            //Show error if we have
            if (!TextUtils.isEmpty(result.message)) {
                (model.navigator as AccountView?)?.showAlertDialog(
                    title = "",
                    message = result.message,
                    listener = DialogActionClickListener(
                        email = email,
                        model = model,
                    )
                )
            } else {
                (model.navigator as AccountView?)?.showEmail(
                    email = email,
                )
            }
        } catch (e: Exception) {
            //Dismiss loading
            (model.navigator as AccountView?)?.dismissLoading()
            model.handleError(e)
        }
    }
}
