package datepicker

import mainscreen.Main2Navigator
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Locale

/** Opens the home calendar at the date picked in the date picker (its month is 0-based). */
class CalendarDateSetListener(
    private val activity: Main2Navigator,
    private val locale: Locale
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        activity.goToDate(year, monthOfYear + 1, dayOfMonth)
    }
}
