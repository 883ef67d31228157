/*
 * Turns billing purchase and restore results into settings view updates through the view model. A
 * result flagged as fetched or purchased shows backup success when its message or receipt is
 * non-empty, and raises an error-occurred error otherwise. Any other result only hides the backup
 * progress. Errors go to handleError before the progress is hidden.
 */
package app.settings2

import android.text.TextUtils
import app.billing.PurchaseListener
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsViewModel

class PurchaseCallback(
    private val viewModel: SettingsViewModel
): PurchaseListener {
    override fun onRestoreResult(message: String?, exception: String?, fetchFromApi: Boolean) {
        if (fetchFromApi) {
            // TextUtils.isEmpty is true for both null and "", so a null message takes the error
            // branch.
            if (!TextUtils.isEmpty(message)) {
                viewModel.view?.showBackupSuccess()
            }
            else {
                viewModel.showError(Throwable(viewModel.getString(R.string.error_occurred)))
            }
        }
        else {
            // Both branches hide the progress, so the message content makes no difference here;
            // the same holds for jsonReceipt below.
            if (TextUtils.isEmpty(message)) {
                viewModel.view?.hideBackupProgress()
            }
            else {
                viewModel.view?.hideBackupProgress()
            }
        }
    }

    override fun onError(throwable: Throwable) {
        viewModel.handleError(throwable)
        viewModel.view?.hideBackupProgress()
    }

    override fun onPurchaseResult(jsonReceipt: String?, isPurchased: Boolean) {
        if (isPurchased) {
            if (!TextUtils.isEmpty(jsonReceipt)) {
                viewModel.view?.showBackupSuccess()
            }
            else {
                viewModel.showError(Throwable(viewModel.getString(R.string.error_occurred)))
            }
        }
        else {
            if (TextUtils.isEmpty(jsonReceipt)) {
                viewModel.view?.hideBackupProgress()
            }
            else {
                viewModel.view?.hideBackupProgress()
            }
        }
    }

}
