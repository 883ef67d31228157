package mainscreen

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.time.LocalDate

/**
 * Hands the date picked in the home screen's date picker (month 0-based) on as a LocalDate.
 */
class LocalDateSetListener(
    private val onDateSelected: (LocalDate) -> Unit
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        onDateSelected(LocalDate.of(year, monthOfYear + 1, dayOfMonth))
    }
}
