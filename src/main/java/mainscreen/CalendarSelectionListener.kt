/*
 * Links the calendar-selection dialog to the home view model's data manager. loadAccounts hands
 * back its flow of device calendar accounts. onCalendarsSelected saves a chosen list in the
 * activity's lifecycle scope, so the save is cancelled if the activity is destroyed first.
 */
package mainscreen

import androidx.lifecycle.lifecycleScope
import com.velrobex.calendar2u.data.model.NcCalendarAccount
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel
import com.velrobex.yunolibrary.ui.base.auth.BaseAuthIapAdsComposeActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Gives the calendar-selection dialog the device calendars and stores the user's choice. */
class CalendarSelectionListener(val activity: BaseAuthIapAdsComposeActivity<Main2ViewModel>) {
    fun loadAccounts(): Flow<List<NcCalendarAccount>> = activity.getViewModel().dataManager.getNCAccountListFlow()

    fun onCalendarsSelected(accounts: List<NcCalendarAccount>) {
        activity.lifecycleScope.launch {
            activity.getViewModel().dataManager.updateNcCalendarAccounts(accounts)
        }
    }
}
