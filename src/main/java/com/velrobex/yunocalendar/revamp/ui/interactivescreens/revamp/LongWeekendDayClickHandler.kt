/*
 * A long weekend day click callback that ignores the month and weekend arguments and forwards only
 * the day to the view model.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import androidx.lifecycle.viewModelScope
import com.velrobex.calendardatamodel.model.longweekend.LongWeekend
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendDay
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendMonth
import kotlinx.coroutines.launch

class LongWeekendDayClickHandler(
    private val viewModel: Interactive2ViewModel
) : (LongWeekendMonth, LongWeekend, LongWeekendDay) -> Unit {
    override fun invoke(
        longWeekendMonth: LongWeekendMonth,
        longWeekend: LongWeekend,
        longWeekendDay: LongWeekendDay
    ) {
        // Runs in a coroutine on viewModelScope, so onLongWeekendDayClick may suspend and is
        // cancelled along with that scope.
        viewModel.viewModelScope.launch {
            viewModel.onLongWeekendDayClick(longWeekendDay)
        }
    }
}
