package app.main.actions

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel
import com.velrobex.yunocalendar.revamp.ui.main.MainUiState
import app.almanac.compose.DiscoverTabPage

/**
 * Discover tab content.
 */
@Composable
internal fun DiscoverRouteContent(
    viewModel: Main2ViewModel,
) {
    // Until the flow first emits, the screen gets the loading state.
    val state by viewModel.discoverState.collectAsState(initial = MainUiState.LoadingState)

    // Arguments are positional, so their order must match DiscoverTabPage's parameter order
    // exactly.
    DiscoverTabPage(
        state,
        isSystemInDarkTheme(),
        { viewModel.navigator?.goToAllDiscoveries() },
        CategoryClickCallback(viewModel),
        FeaturedDiscoveryClickCallback(viewModel),
        DiscoverySimplifiedClickCallback(viewModel),
        { viewModel.navigator?.showDiscoverVendorDialog() },
        ToggleSelectionModeAction(viewModel),
        NoOpAction(viewModel),
    )
}
