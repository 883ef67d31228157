package app.datepicker

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.c0_2
import app.callbacks.DispatchingCallback
import app.log.BirthdayStorage
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.velrobex.thailandcalendar.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * fragmentManager must not be null; show fails with a NullPointerException otherwise.
 */
fun showBirthdayPicker(
    context: Context,
    fragmentManager: c0_2?,
    maxYear: Int,
    minYear2: Boolean,
    convertDialogDismissListener: DialogInterface.OnDismissListener?
) {
    val date = BirthdayStorage.loadBirthday(context)
    val calendar = Calendar.getInstance()
    // With no stored birthday the picker opens on the first day of 1980; a stored date replaces
    // this default.
    calendar.set(1, 1980)
    calendar.set(Calendar.DAY_OF_YEAR, 1)
    date?.let {
        calendar.time = it
    }

    val finishedDateListener = DispatchingCallback(4, context)

    val instance = DatePickerDialog.newInstance(
        finishedDateListener,
        calendar[1],
        calendar[2],
        calendar[5]
    )

    // Register the dismiss listener
    instance.T0 = convertDialogDismissListener

    val minDate = Calendar.getInstance()
    val maxDate = Calendar.getInstance()
    // Both bounds start at the current moment; this one is then moved to 1 January 1900, keeping
    // today's time of day.
    maxDate[1900, 0] = 1
    instance.e1 = context.getString(R.string.birthday)
    instance.I1(minDate)
    instance.L1(maxDate)
    instance.t1 = DatePickerDialog.Version.VERSION_1
    instance.H1(maxYear)
    instance.P1(minYear2)
    // Shown under the tag "birthdayPickerDialog".
    instance.w1(fragmentManager!!, "birthdayPickerDialog")
}

fun formatBirthdayDate(context: Context, locale: Locale): String {
    val date = BirthdayStorage.loadBirthday(context)
    val calendar = Calendar.getInstance().apply {
        date?.let { time = it }
            ?: set(1900, 0, 1)
    }
    val format = SimpleDateFormat(
        context.getString(R.string.date_format_pattern),
        locale
    )
    return format.format(calendar.time)
}
