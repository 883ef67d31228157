package app.main.actions

import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel
import com.velrobex.yunocalendar.revamp.ui.main.MainUiState

/**
 * Resets an error or loading discover state to idle and reloads the discover page.
 */
internal class ToggleSelectionModeAction(
    private val viewModel: Main2ViewModel,
) : () -> Unit {

    override fun invoke() {
        // Only error and loading states are reset to idle; any other state is kept.
        when (viewModel.mutableDiscoverState.value) {
            is MainUiState.Error -> viewModel.mutableDiscoverState.value = MainUiState.IdleState
            is MainUiState.LoadingState -> viewModel.mutableDiscoverState.value = MainUiState.IdleState
            else -> {}
        }
        // The loading flag is raised before the page request, whatever the previous state was.
        viewModel.mutableDiscoverLoading.value = true
        viewModel.displayDiscoverPage(true)
    }
}
