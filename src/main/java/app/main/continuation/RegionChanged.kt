/*
 * Stores the newly chosen region through the data manager and suspends until that call returns.
 */
package app.main.continuation

import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel

internal suspend fun Main2ViewModel.regionChanged(region: Region) {
    dataManager.setRegion(region)
}
