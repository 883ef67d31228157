/*
 * Sets the view model's calendar permission state flow to true through an atomic update.
 */
package app.main.continuation

import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel
import kotlinx.coroutines.flow.update

fun Main2ViewModel.loadData() {
    mutableCalendarPermission.update { true }
}
