/*
 * Draws Interactive2Screen inside a padded, coloured Surface and connects its callbacks to the
 * view model. The cell and month State holders are read during composition, so each change to
 * either redraws the screen with current values. Most callbacks forward to the view model through
 * small wrapper objects, while several slots get shared do-nothing handlers. The boolean flag
 * passes straight through as the Chinese calendar selection.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.viewModelScope
import com.velrobex.thailandcalendar.R
import app.interactive.YunoEventClickHandler
import kotlinx.coroutines.launch

class Interactive2Scaffold(
    private val alphaState: MutableState<Float>,
    private val viewModel: Interactive2ViewModel,
    private val flag: Boolean,
    private val uiState: State<CalendarCellsUiState>,
    private val viewState: State<CalendarMonthUiState>,
) {

    /**
     * As an operator invoke, an instance is called like a composable function that takes the inner
     * PaddingValues.
     */
    @Composable
    operator fun invoke(
        innerPadding: PaddingValues,
    ) {
        // The padding modifier comes before the Surface's own background, so the bg_calendar
        // colour fills only the area inside the padding.
        Surface(
            modifier = Modifier.padding(innerPadding),
            color = colorResource(R.color.bg_calendar),
        ) {
            // Keyed on the alphaState instance, so the provider survives recompositions and is
            // rebuilt only when a different state object is passed in.
            val zoomLevelProvider = remember(alphaState) { ZoomLevelProvider(alphaState) }
            // Reading uiState.value and viewState.value here subscribes this composition to both
            // states.
            Interactive2Screen(
                calendarCellsState = uiState.value,
                calendarMonthState = viewState.value,
                zoomLevelProvider = zoomLevelProvider,
                onPageChanged = IgnoreIntAction,
                onCalendarMonthSwiped = SwipeFunction(viewModel),
                onNextCalendarButtonClicked = NextMonthFunction(viewModel),
                onPreviousCalendarButtonClicked = PreviousMonthFunction(viewModel),
                onMonthChanged = IgnoreCalMonthFunction,
                onCalendarCellClicked = onCalendarCellClicked@{ calendarCellItem, cellLongWeekendType ->
                    viewModel.onCalendarCellClick(
                        calendarCellItem = calendarCellItem,
                    )
                },
                onCalendarCellDetailDialogDismissed = viewModel::onCalendarCellDetailDialogDismiss,
                onYunoEventClicked = onYunoEventClicked@{ yunoEvent ->
                    viewModel.viewModelScope.launch {
                        // Runs in viewModelScope instead of a composition scope, so the handler
                        // keeps going if this UI leaves composition and is cancelled only when the
                        // view model is cleared; cell clicks, by contrast, call the view model
                        // directly and drop the long weekend type they receive.
                        YunoEventClickHandler(
                            yunoEvent = yunoEvent,
                            viewModel = viewModel,
                        )
                    }
                },
                onYunoEventsDismissed = EmptyAction,
                onLongWeekendMonthClicked = LongWeekendMonthNoOpAction,
                onLongWeekendSelectionChanged = IgnoreLongWeekendSelection,
                onLongWeekendClicked = LongWeekendDayClickHandler(viewModel),
                onRegionSelected = RegionSelectedFunction(viewModel),
                onChineseZodiacClicked = ChineseZodiacClickFunction(viewModel),
                onLoadZodiac = LoadZodiacFunction(viewModel),
                onLoadCalendar = LoadCalendarFunction(viewModel),
                isChineseCalendarSelected = flag,
            )
        }
    }
}
