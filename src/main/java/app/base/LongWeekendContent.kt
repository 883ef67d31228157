package app.base

import androidx.activity.s_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendYear
import kotlinx.coroutines.launch
import longweekend.ui.LongWeekendYearView
import z.c2_2

/**
 * Compose content lambda for one long-weekend year; invoke() is called by the runtime with the
 * composer and its change flags.
 */
class LongWeekendContent(
    val year: LongWeekendYear,
    val title: String,
    val host: LongWeekendFragment,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Runs the body unless the change flags mark the inputs as unchanged and the composer is
        // skipping. Otherwise the whole group is skipped.
        if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
            // Local copies, so the callbacks below capture these values instead of this object.
            val year = year
            val fragmentCallbacks = host

            LongWeekendYearView(
                modifier                        = s_2.D(c2_2.r(c2_2.h(Modifier)), 16f, 8f),
                year                            = year,
                title                           = this@LongWeekendContent.title,
                isFirstYear                     = true,
                yearTitle                       = v0.b_2.b(composer, -546328756, YearTitleContent(year)),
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
                        // Runs in viewModelScope, so the lookup is cancelled when the view model
                        // is cleared. The year is the one read when the cell was clicked.
                        calendarCellCoroutine(vm, yVal, cal)
                    }
                },
                composer,
                224326,
                0,
            )
        } else composer.skipToGroupEnd()
    }
}
