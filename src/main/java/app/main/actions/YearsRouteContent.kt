package app.main.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.calendar.ui.CalendarScreen
import com.velrobex.yunocalendar.model.MainScreenActionItem
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel

/**
 * Years tab content.
 */
@Composable
internal fun YearsRouteContent(
    viewModel: Main2ViewModel,
    onMainScreenAction: (MainScreenActionItem, Int, Int, Int) -> Unit,
) {
    // Both flows are collected with the lifecycle, so collection pauses while the owner is below
    // the started state.
    val monthActionState by viewModel.monthActionState.collectAsStateWithLifecycle()
    val yearActionState by viewModel.yearActionState.collectAsStateWithLifecycle()
    val state = monthActionState
    val state2 = yearActionState

    CalendarScreen(
        state = state,
        yearState = state2,
        onMainScreenAction = remember(onMainScreenAction) {
            { item: MainScreenActionItem, month: Int, year: Int, day: Int ->
                onMainScreenAction(item, month, year, day)
            }
        },
        onActionDown = { month, year, day ->
            viewModel.onActionDown(month, year, day)
        },
        onActionUp = { month, day ->
            viewModel.onActionUp(month, day)
        },
        isLoading = { isLoading ->
            viewModel.setLoading(isLoading)
        },
    )
}
