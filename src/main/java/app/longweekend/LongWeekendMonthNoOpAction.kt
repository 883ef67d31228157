package app.longweekend

import com.velrobex.yunocalendar.revamp.ui.notes.MainNotesActivity
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar

/** The notes screen's date picker answer: the picked day becomes the date of the note being written. */
class LongWeekendMonthNoOpAction(private val activity: MainNotesActivity) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(year, monthOfYear, dayOfMonth)
        activity.viewModel?.setSelectedDate(calendar, null)
    }
}
