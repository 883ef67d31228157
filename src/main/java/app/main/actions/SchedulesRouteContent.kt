/*
 * Renders MoreInfoScreen from the view model's moreInfoState. Item taps open the more-info page
 * through MoreInfoAction, bound to the current Android context. The screen's second callback asks
 * the view model to show the more-info page.
 */
package app.main.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel
import com.velrobex.yunocalendar.revamp.ui.moreinfo.MoreInfoScreen
import com.velrobex.yunocalendar.revamp.ui.moreinfo.MoreInfoState

/**
 * Schedules tab content.
 */
@Composable
internal fun SchedulesRouteContent(
    viewModel: Main2ViewModel,
) {
    val context = LocalContext.current
    // Until the flow first emits, the screen shows the loading state.
    val state by viewModel.moreInfoState.collectAsState(initial = MoreInfoState.LoadingState)

    MoreInfoScreen(
        state,
        MoreInfoAction(context),
        ShowDrawerAction(viewModel),
    )
}
