/*
 * Always runs onDone first. Then, only while isDataLoaded is false, it marks the data as loaded,
 * calls the navigator's onRamadanBannerClicked and launches NonCalendarMonthLoader on the view
 * model's scope.
 */
package app.main.actions

import androidx.lifecycle.viewModelScope
import app.main.continuation.NonCalendarMonthLoader
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel
import kotlinx.coroutines.launch

internal class InitialLoadAction(
    private val onDone: () -> Unit,
    private val viewModel: Main2ViewModel,
) : () -> Unit {

    override fun invoke() {
        onDone()
        // Only the first call triggers the initial load.
        if (!viewModel.isDataLoaded) {
            // The flag is set before the launch, so a call made while the load is still running
            // sees true and starts no second load.
            viewModel.isDataLoaded = true
            viewModel.navigator?.onRamadanBannerClicked()
            viewModel.viewModelScope.launch(block = NonCalendarMonthLoader(viewModel))
        }
    }
}
