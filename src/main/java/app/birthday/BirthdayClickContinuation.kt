/*
 * Moves the home page to a tapped birthday's date. It shows loading, picks a year inside the
 * calendar's year range, builds a Calendar, then on the main dispatcher asks the view to show that
 * date and hides loading.
 */
package app.birthday

import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.yunocalendar.revamp.ui.birthday.BirthdayViewModel
import app.calendar.year.CalendarYears
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.main.continuation.HomePageView
import kotlinx.coroutines.Dispatchers

class BirthdayClickContinuation(private val scope: CoroutineScope, private val viewModel: BirthdayViewModel, private val birthday: Birthday) {

    fun invoke() {
        viewModel.view?.showLoading()

        val date = birthday.toLocalDate()
        val years = CalendarYears.findYearRange(viewModel.dataManager.context)
        // years is read as [first, last]. A birth year outside it falls back to the last year:
        // with range 2000..2030, a 1990 birthday is shown in 2030 on the same month and day.
        val year = if (date.year in years[0]..years[1]) date.year else years[1]

        // Calendar months are zero-based while monthValue runs 1 to 12, hence the -1 here and the
        // +1 when calling showDate.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, date.monthValue - 1)
            set(Calendar.DAY_OF_MONTH, date.dayOfMonth)
        }
        scope.launch(Dispatchers.Main) {
            (viewModel.view as? HomePageView)?.showDate(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, calendar[Calendar.DAY_OF_MONTH])
            // This runs even when the view is not a HomePageView, since the safe cast only skips
            // showDate.
            viewModel.view?.hideLoading()
        }
    }
}
