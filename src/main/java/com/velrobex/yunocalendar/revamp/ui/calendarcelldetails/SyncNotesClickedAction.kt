/*
 * Waits on the data manager with its default timeout, passes any failure to handleError, and
 * dismisses the view's loading either way.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

class SyncNotesClickedAction(private val viewModel: CalendarCellDetailsViewModel) {

    suspend operator fun invoke(){
        try {
            viewModel.dataManager.waitWithDefaultTimeout()
        } catch (e: Exception) {
            viewModel.handleError(e)
        }
        viewModel.view?.dismissLoading()
    }
}
