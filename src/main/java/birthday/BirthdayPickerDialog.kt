package birthday

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import java.util.Date

/**
 * The user's birthday picker: opens on the stored birthday (1 Jan 1980 when none), weeks starting
 * on the given day (0 Sunday ... 6 Saturday).
 */
object BirthdayPickerDialog {
    fun show(context: Context, fragmentManager: FragmentManager, firstDayOfWeek: Int, birthday: Date?, listener: DatePickerDialog.OnDateSetListener) {
        val shown = Calendar.getInstance()
        if (birthday != null) shown.time = birthday else shown.set(1980, Calendar.JANUARY, 1)
        val dialog = DatePickerDialog.newInstance(listener, shown)
        dialog.setFirstDayOfWeek(firstDayOfWeek % 7 + 1)
        dialog.setMaxDate(Calendar.getInstance())
        dialog.show(fragmentManager, "BirthdayPickerDialog")
    }
}
