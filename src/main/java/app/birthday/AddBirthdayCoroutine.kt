/*
 * Marks the given calendar as selected, then adds the birthday; AddEditBirthdayException becomes
 * the birthday-exists message, and the loading view is always hidden.
 */
package app.birthday

import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.exception.AddEditBirthdayException
import com.velrobex.yunocalendar.revamp.ui.birthday.BirthdayViewModel
import java.util.Calendar

suspend fun BirthdayViewModel.addBirthdayCoroutine(calendar: Calendar, dateKey: String) {
    do {
        val current = this.selectedCalendarState.value
    } while (!this.selectedCalendarState.compareAndSet(current, calendar))
    try {
        this.dataManager.addBirthday(calendar, dateKey)
    } catch (e: AddEditBirthdayException) {
        // The caught exception is swapped for a new one carrying only the localized exists
        // message.
        BirthdayViewModel.handleError(this, Exception(getString2(R.string.birthday_exists_error))) { }
    } catch (e2: Exception) {
        this.handleError(e2)
    } finally {
        this.view.hideLoading()
    }
}
