/*
 * Saves the view model's calendar accounts. The accounts not marked excluded are written with
 * saveNcCalendarAccounts, then the whole list is passed to updateNcCalendarAccounts, and the
 * loading indicator is then hidden. Each nested class wraps a single data manager call.
 */
package app.calendaraccount

import com.velrobex.calendar2u.data.model.NcCalendarAccount
import com.velrobex.yunocalendar.revamp.ui.calendaraccount.CalendarAccountViewModel
import reporting.ErrorReporter

class SaveClickedCoroutine(private val viewModel: CalendarAccountViewModel) {
    class SaveAccountsCoroutine(
        private val viewModel: CalendarAccountViewModel,
        private val accounts: List<NcCalendarAccount>,
    ) {
        suspend fun invokeSuspend() {
            viewModel.dataManager.saveNcCalendarAccounts(accounts)
        }
    }

    class UpdateAccountsCoroutine(
        private val viewModel: CalendarAccountViewModel,
        private val accounts: List<NcCalendarAccount>,
    ) {
        suspend fun invokeSuspend() {
            viewModel.dataManager.updateNcCalendarAccounts(accounts)
        }
    }

    suspend fun invokeSuspend() {
        try {
            val accountsToSave = ArrayList<NcCalendarAccount>()
            // When the value is null, nothing is saved and showLoading(false) is never reached, so
            // any loading indicator stays as it was.
            viewModel.calendarAccounts.value?.let { accounts ->
                accounts.forEach { account ->
                    if (!account.isExcluded) {
                        accountsToSave.add(account)
                    }
                }
                // Only accounts not marked excluded are saved. Each call suspends until its
                // write finishes, so the save completes before the update begins.
                SaveAccountsCoroutine(viewModel, accountsToSave).invokeSuspend()
                // This call gets the full list, excluded accounts included, not accountsToSave.
                UpdateAccountsCoroutine(viewModel, accounts).invokeSuspend()
                viewModel.view?.showLoading(false)
            }
        } catch (ex: NullPointerException) {
            // Only NullPointerException is caught here, and it skips showLoading(false). Any other
            // exception goes on to the caller.
            ex.printStackTrace()
            ErrorReporter.report(ex)
        }
    }
}
