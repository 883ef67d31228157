/*
 * Handles the setup reminder tap by awaiting the data manager's initial-data load.
 */
package app.main.continuation

import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel

internal suspend fun Main2ViewModel.setupReminderClick() {
    dataManager.loadInitialData()
}
