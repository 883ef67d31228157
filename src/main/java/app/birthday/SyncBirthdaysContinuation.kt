/*
 * Fetches server time, then syncs birthdays. An exception from either skips the rest and goes to
 * handleError, and loading is hidden in every case.
 */
package app.birthday

import com.velrobex.yunocalendar.revamp.ui.birthday.BirthdayViewModel

class SyncBirthdaysContinuation(private val viewModel: BirthdayViewModel) {
    suspend fun invoke() {
        try {
            // The sync starts only after this call returns.
            viewModel.dataManager.waitAndFetchServerTime()
            viewModel.dataManager.syncBirthdays()
        } catch (e: Exception) {
            viewModel.handleError(e)
        } finally {
            viewModel.view.hideLoading()
        }
    }
}
