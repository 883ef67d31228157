package mapper

import android.content.Context
import app.calendar.CalendarHelper
import app.calendar.agenda.BirthdayEventData
import app.calendar.agenda.TimedEventData
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.data.localdata.CalendarEventRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A birthday as listed on a day of the given year: the birth date, the same day in that year, the
 * age reached then and how far that day is from today.
 */
fun Birthday.toUiItem(context: Context, year: Int): BirthdayEventData {
    val format = SimpleDateFormat("yyyyMMdd", Locale.US)
    val calendar = Calendar.getInstance().apply { time = format.parse(dateKey)!! }
    val birthYear = calendar.get(Calendar.YEAR)
    val birthMonth = calendar.get(Calendar.MONTH) + 1
    val birthDay = calendar.get(Calendar.DAY_OF_MONTH)
    calendar.set(Calendar.YEAR, year)
    val age = year - birthYear
    val ageText = context.getString(if (age == 1) R.string.birthday_age_year else R.string.birthday_age_years, age)
    return BirthdayEventData(
        content,
        birthYear,
        birthMonth,
        birthDay,
        year,
        calendar.get(Calendar.MONTH) + 1,
        calendar.get(Calendar.DAY_OF_MONTH),
        ageText,
        CalendarHelper.formatCountdown(context, calendar),
    )
}

/** A device-calendar event listed under the local date it starts on, with its time text. */
fun NcCalendarEvent.toYunoEvent(context: Context): TimedEventData {
    val start = Calendar.getInstance().apply { timeInMillis = startTime }
    val dateKey = SimpleDateFormat("yyyyMMdd", Locale.US).format(start.time)
    return TimedEventData(dateKey, this, CalendarEventRepository.getEventSubtitle(this, context))
}
