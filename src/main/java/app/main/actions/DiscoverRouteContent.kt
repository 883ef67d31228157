package app.main.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel
import com.velrobex.yunocalendar.revamp.ui.main.MainUiState
import discover.DiscoverScreen

/**
 * Discover tab content.
 */
@Composable
internal fun DiscoverRouteContent(
    viewModel: Main2ViewModel,
) {
    // Until the flows first emit, the screen gets the loading state with the loading flag false.
    val state by viewModel.discoverState.collectAsState(initial = MainUiState.LoadingState)
    val isLoading by viewModel.discoverLoading.collectAsState(initial = false)

    // Arguments are positional, so their order must match DiscoverScreen's parameter order
    // exactly.
    DiscoverScreen(
        state,
        isLoading,
        OpenSearchAction(viewModel),
        CategoryClickCallback(viewModel),
        FeaturedDiscoveryClickCallback(viewModel),
        DiscoverySimplifiedClickCallback(viewModel),
        OpenSettingsAction(viewModel),
        ToggleSelectionModeAction(viewModel),
        NoOpAction(viewModel),
    )
}
