/*
 * Loads a long-weekend year off the main thread, then shows it with the language code through the
 * navigator on Main, reporting any exception there too.
 */
package app.base

import com.velrobex.yunocalendar.revamp.ui.longweekend.LongWeekendViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadLongWeekendDataCoroutine(
    keyword     : String?,
    forceRefresh: Boolean,
    vm          : LongWeekendViewModel,
    yearId      : Int,
) {
    withContext(Dispatchers.IO) {
        try {
            val key      = keyword ?: ""
            val dm       = vm.dataManager
            // Only a keyword equal to SPECIAL turns on the special flag.
            val yearData = dm.loadLongWeekendYear(yearId, dm.getCurrentRegion(), key == LongWeekendViewModel.SPECIAL).data!!
            withContext(Dispatchers.Main) {
                vm.navigator?.showLongWeekends(
                    yearData,
                    vm.dataManager.getLanguageCode(),
                )
            }
        } catch (e: Exception) {
            // A null data result also lands here, as the non-null assertion throws.
            withContext(Dispatchers.Main) {
                vm.navigator?.handleError(e)
            }
        }
    }
}
