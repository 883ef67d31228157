package app.birthday

import app.calendar.year.CalendarDateUtils
import com.velrobex.yunocalendar.revamp.ui.birthday.BirthdayViewModel
import java.time.LocalDate
import java.util.Calendar

/**
 * Loads the locale and the account settings, then asks the view to show a date picker
 * limited to dates from 1 January 1900 up to today.
 */
class ShowDatePickerCoroutine(
    private val viewModel: BirthdayViewModel,
    private val calendar: Calendar,
    private val onDateSelected: (Calendar) -> Unit
) {
    /**
     * The locale and account settings are loaded even when no view is attached. With a null view,
     * no picker appears and onDateSelected is never called.
     */
    suspend fun run() {
        val locale = viewModel.dataManager.getLocale()
        val accountSettings = viewModel.dataManager.getAccountSettings()
        
        val calendarView = viewModel.view
        if (calendarView != null) {
            val firstDayOfWeek = accountSettings.calendarFirstDayOfWeek.toInt()
            
            // Calculate initial date from calendar
            val selectedDate = CalendarDateUtils.toLocalDate(calendar)
            // The upper bound is taken when the picker opens, so future dates cannot be chosen.
            // The range always starts at 1 January 1900.
            val maxDate = LocalDate.now()
            val minDate = LocalDate.of(1900, 1, 1)
            
            calendarView.showDatePicker(
                locale = locale,
                firstDayOfWeek = firstDayOfWeek,
                selectedDate = selectedDate,
                minDate = minDate,
                maxDate = maxDate
            ) { localDate ->
                val updatedCalendar = CalendarDateUtils.toCalendar(localDate)
                onDateSelected(updatedCalendar)
            }
        }
    }
}
