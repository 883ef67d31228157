package app.main.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.calendar.ui.CalendarScreen
import app.cards.ButtonStyle
import com.velrobex.yunocalendar.model.MainScreenActionItem
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel

/**
 * Years tab content. onMainScreenAction gets a tapped item with its year, its month (0-based) and
 * its position, the order OnMainItemClick takes.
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
        tabRowUiState = state,
        contentUiState = state2,
        onCalendarClick = remember(onMainScreenAction) {
            { item: MainScreenActionItem, year: Int, month: Int, position: Int ->
                onMainScreenAction(item, year, month, position)
            }
        },
        loadYear = { year, _ ->
            viewModel.onYearChanged(year)
        },
        onSwipe = { style ->
            // A left swipe shows the next year, a right swipe the previous one, within the years
            // that have data.
            val year = viewModel.selectedYear.value + if (style == ButtonStyle.Primary) 1 else -1
            if (year in viewModel.monthList.value) viewModel.onYearChanged(year)
        },
        reload = {
            viewModel.displayYearActionPage(true)
        },
    )
}
