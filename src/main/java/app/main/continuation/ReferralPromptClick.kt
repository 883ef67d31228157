/*
 * Handles the home referral prompt tap: after one awaited data-manager call, a response with data
 * hides the prompt, stamps the sync time and logs a button event, while null data shows a generic
 * error.
 */
package app.main.continuation

import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.user.GetUserProfileApiResponse
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel
import kotlinx.coroutines.flow.update

internal suspend fun Main2ViewModel.referralPromptClick() {
    try {
        val response: GetUserProfileApiResponse = dataManager.markPromptSeen()
        view?.hideLoading()
        if (response.data != null) {
            view?.onSetupReminderDismissed()
            mutableUiState.update {
                mutableUiState.value.copy(
                    showReferralPrompt = false,
                )
            }
            dataManager.setLastSyncTime(System.currentTimeMillis())
            view?.logFirebaseEvent(
                "Button Press",
                "Home Referral Pressed",
            )
        } else {
            view?.showMessageRes(R.string.error_occurred)
        }
    } catch (exception: Exception) {
        // Loading is hidden on this path too, so a thrown call never leaves the indicator showing.
        view?.hideLoading()
        handleError(exception)
    }
}
