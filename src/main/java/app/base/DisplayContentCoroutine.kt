/*
 * Shows the empty state, or launches a long-weekend load in the view model's scope.
 */
package app.base

import androidx.lifecycle.viewModelScope
import com.velrobex.yunocalendar.revamp.ui.longweekend.LongWeekendViewModel
import kotlinx.coroutines.launch

fun displayContentCoroutine(vm: LongWeekendViewModel, isEmpty: Boolean) {
    if (isEmpty) {
        val nav = vm.navigator ?: return
        nav.showEmptyState()
        return
    }

    val yearId     = vm.pendingCount
    // Read once before launching; the loader receives this snapshot as forceRefresh.
    val isLoading  = vm.isLoading.get()

    vm.viewModelScope.launch {
        loadLongWeekendDataCoroutine(if (vm.isSpecialScreen) LongWeekendViewModel.SPECIAL else null, isLoading, vm, yearId)
    }
}
