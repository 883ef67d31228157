/*
 * Asks the data manager to delete the account and reports the outcome on the account view. Loading
 * is dismissed on both the success and the failure path. A non-empty message appears in a dialog
 * whose click moves on with the email, an empty message moves on at once, and an exception goes to
 * the view model's error handler.
 */
package app.account.jobs

import android.text.TextUtils
import com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel

class RequestAccountDeletionJob constructor(
    private val model: AccountViewModel,
    private val email: String,
) {
    suspend operator fun invoke() {
        try {
            val result = model.dataManager.requestAccountDeletion()
            (model.navigator as AccountView?)?.dismissLoading()
            //Show error if we have
            if (!TextUtils.isEmpty(result.message)) {
                (model.navigator as AccountView?)?.showAlertDialog(
                    title = "",
                    message = result.message,
                    // MultiDialogClickListener's kind 0 (that class waits for the settings screen):
                    // go on to the PIN screen.
                    listener = { _, _ -> (model.navigator as AccountView?)?.showUpdatedName(email) }
                )
            } else {
                (model.navigator as AccountView?)?.showUpdatedName(
                    email,
                )
            }
        } catch (e: Exception) {
            //Dismiss loading
            (model.navigator as AccountView?)?.dismissLoading()
            // Also catches an Exception thrown by the view calls in the try block.
            model.handleError(e)
        }
    }
}
