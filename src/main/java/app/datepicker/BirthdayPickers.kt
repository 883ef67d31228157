/*
 * Shows a date picker for the user's birthday and formats the stored birthday for display, both
 * through BirthdayDateHelper. The picker opens on the saved birthday or on fixed defaults. It
 * allows choices from the start of 1900 up to the current moment. On confirmation it saves the
 * choice and shows a success toast.
 */
package app.datepicker

import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import birthday.BirthdayDateHelper
import com.google.android.gms.internal.ads.zq0
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.velrobex.thailandcalendar.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun showBirthdayPicker(
    context: Context,
    fragmentManager: FragmentManager?,
    maxYear: Int,
    minYear2: Boolean,
    convertDialogDismissListener: DialogInterface.OnDismissListener?
) {
    val date = BirthdayDateHelper.getBirthday(context)
    val calendar = Calendar.getInstance()
    calendar.set(1, 1980)
    calendar.set(Calendar.DAY_OF_YEAR, 1)
    // A saved birthday replaces the defaults set above entirely, including its time of day.
    date?.let {
        calendar.time = it
    }

    // The chosen date (month 0-based) is stored as the birthday, at the current time of day.
    val finishedDateListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
        val chosen = Calendar.getInstance()
        chosen.set(year, month, day)
        BirthdayDateHelper.saveBirthday(context, chosen.time)
        Toast.makeText(context, R.string.birthday_set_success, Toast.LENGTH_SHORT).show()
        zq0.b(context, "Birthday", "Set Birthday")
    }

    // The dialog's initial selection is read back from calendar, so it is either the saved
    // birthday or the defaults.
    val instance = DatePickerDialog.newInstance(
        finishedDateListener,
        calendar[1],
        calendar[2],
        calendar[5]
    )

    // Register the dismiss listener
    instance.setOnDismissListener(convertDialogDismissListener)

    val minDate = Calendar.getInstance()
    val maxDate = Calendar.getInstance()
    // An indexed set with three values calls set(year, month, day); month 0 with day 1 gives the
    // first day of 1900.
    maxDate[1900, 0] = 1
    instance.setTitle(context.getString(R.string.birthday))
    // The range runs from the start of 1900 up to the moment of this call, so a future birthday
    // cannot be picked.
    instance.setMaxDate(minDate)
    instance.setMinDate(maxDate)
    instance.setVersion(DatePickerDialog.Version.VERSION_1)
    // maxYear is applied as the accent colour and minYear2 as the dark-theme flag.
    instance.setAccentColor(maxYear)
    instance.setThemeDark(minYear2)
    // fragmentManager must not be null here, or the !! throws before the dialog shows.
    instance.show(fragmentManager!!, "birthdayPickerDialog")
}

fun formatBirthdayDate(context: Context, locale: Locale): String {
    val date = BirthdayDateHelper.getBirthday(context)
    val calendar = Calendar.getInstance().apply {
        // With no saved birthday the text shows the start of 1900, the same as the picker's lower
        // bound.
        date?.let { time = it }
            ?: set(1900, 0, 1)
    }
    // The pattern comes from resources, while locale decides the language-dependent parts such as
    // month names.
    val format = SimpleDateFormat(
        context.getString(R.string.date_format_pattern),
        locale
    )
    return format.format(calendar.time)
}
