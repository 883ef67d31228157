/*
 * Reads the stored profile's email, shows loading, and hands the email to
 * RequestAccountDeletionJob, which runs in a new coroutine in the view model's scope.
 */
package app.account.jobs

import androidx.lifecycle.viewModelScope
import com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel
import kotlinx.coroutines.launch

class DeleteAccountRequestJob constructor(
    private val model: AccountViewModel,
) {

    suspend operator fun invoke() {
        // With no profile or no email, an empty string is passed on.
        val email = model.dataManager.getUserProfile()?.email ?: ""
        (model.navigator as AccountView?)?.showLoading()
        model.viewModelScope.launch {
            RequestAccountDeletionJob(
                model = model,
                email = email,
            ).invoke()
        }
    }
}
