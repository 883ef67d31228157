/*
 * Deletes a birthday on the IO dispatcher. Loading is shown before launch and hidden in finally,
 * so it is hidden after success or failure. Exceptions are passed to handleError.
 */
package app.birthday

import androidx.lifecycle.viewModelScope
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.yunocalendar.revamp.ui.birthday.BirthdayViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class DeleteBirthdayClickAction(private val viewModel: BirthdayViewModel, private val birthday: Birthday) : () -> Unit {
    override fun invoke() {
        viewModel.view.showLoading()
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // The null check guards only the selection update; the delete runs either way.
            if (birthday.toCalendar() != null) {
                // The update returns the current value unchanged, so the selected calendar keeps
                // its value.
                viewModel.selectedCalendarState.update {
                    it
                }
            }
            try {
                viewModel.dataManager.deleteBirthday(birthday)
            } catch (e: Exception) {
                viewModel.handleError(e)
            } finally {
                viewModel.view.hideLoading()
            }
        }
    }
}
