package picker

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Locale

/**
 * A date picker opening on [preselectedDate]; the chosen day goes to [listener] as a calendar of
 * that day.
 */
class CalendarPickerDialog : DialogFragment() {

    fun interface Listener {
        fun onDateSet(calendar: Calendar)
    }

    var locale: Locale = Locale.getDefault()
    var preselectedDate: Calendar = Calendar.getInstance()
    var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val date = preselectedDate
        return DatePickerDialog(requireContext(), { _, year, month, day ->
            val chosen = Calendar.getInstance(locale)
            chosen.set(year, month, day)
            listener?.onDateSet(chosen)
        }, date[Calendar.YEAR], date[Calendar.MONTH], date[Calendar.DAY_OF_MONTH])
    }
}
