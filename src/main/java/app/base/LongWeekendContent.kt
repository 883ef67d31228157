/*
 * Wraps one long-weekend year in a composable that renders LongWeekendYearView with fixed padding
 * and wires its callbacks to the hosting fragment. Month selections go through
 * MonthSelectedHandler. Tapping a calendar date builds a Calendar for it and launches
 * calendarCellCoroutine in the fragment view model's scope, which shows that day's details.
 */
package app.base

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendYear
import kotlinx.coroutines.launch
import longweekend.ui.LongWeekendYearView

/**
 * Compose content for one long-weekend year, shown by invoking it inside a composition.
 */
class LongWeekendContent(
    val year: LongWeekendYear,
    val title: String,
    val host: LongWeekendFragment,
) {

    @Composable
    operator fun invoke() {
        run {
            val year = year
            // The fragment supplies the view model, year and callbacks that the lambdas read when
            // they fire.
            val fragmentCallbacks = host

            // isFirstYear is passed as a constant true, so every instance renders as the first
            // year.
            LongWeekendYearView(
                modifier                        = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 8.dp),
                year                            = year,
                title                           = this@LongWeekendContent.title,
                isFirstYear                     = true,
                yearTitle                       = { YearTitleContent(year)() },
                copyrightWidget                 = CopyrightHolder.copyrightContent,
                onMonthSelected                 = MonthSelectedHandler(fragmentCallbacks),
                // only requires the callback holder to be set
                onLongWeekendClicked            = { _, _ -> fragmentCallbacks.monthCallback.javaClass },
                onLongWeekendCalendarSelected   = { _, _, dateObj ->
                    val cal = java.util.Calendar.getInstance().apply {
                        set(java.util.Calendar.YEAR,  dateObj.year)
                        set(java.util.Calendar.MONTH, dateObj.month)
                        set(java.util.Calendar.DAY_OF_MONTH, dateObj.day)
                    }
                    val vm   = fragmentCallbacks.longWeekendViewModel
                    val yVal = fragmentCallbacks.year
                    vm.viewModelScope.launch {
                        // The Calendar keeps the current time of day and takes its year, month and
                        // day from dateObj; yVal is passed along as the year id.
                        calendarCellCoroutine(vm, yVal, cal)
                    }
                },
            )
        }
    }
}
