package app.main.continuation

import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel
import kotlinx.coroutines.delay

/**
 * Resets the flag after a short delay once continue has been pressed.
 */
class ContinueFlagReset(private val viewModel: Main2ViewModel) {
    suspend operator fun invoke() {
        // If the caller is cancelled during this delay, the flag keeps its current value.
        delay(200L)
        viewModel.mutableNotificationEnabled.value = false
    }
}
