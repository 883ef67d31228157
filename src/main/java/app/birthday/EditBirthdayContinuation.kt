/*
 * Saves a birthday for the given calendar and name. The calendar is stored as selected first, then
 * the event is added through the data manager, and loading is hidden whatever the outcome.
 */
package app.birthday

import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.exception.AddEditBirthdayException
import com.velrobex.yunocalendar.revamp.ui.birthday.BirthdayViewModel
import java.util.Calendar
import kotlinx.coroutines.flow.update

class EditBirthdayContinuation(private val viewModel: BirthdayViewModel, private val calendar: Calendar, private val name: String) {

    suspend fun invoke() {
        // The selection is set before the add, so it stays even if the add throws.
        viewModel.selectedCalendarState.update {
            calendar
        }
        try {
            viewModel.dataManager.addBirthdayEvent(viewModel.todayCalendar, viewModel.pendingSearchText, calendar, name)
        } catch (e: AddEditBirthdayException) {
            BirthdayViewModel.handleError(viewModel, Exception(viewModel.getString2(R.string.birthday_exists_error))) {}
        } catch (e: Exception) {
            viewModel.handleError(e)
        } finally {
            viewModel.view.hideLoading()
        }
    }
}
