/*
 * Renders the captured calendar as text in textColor, formatted with the date_format_pattern
 * string resource.
 */
package app.birthday

import app.calendar.year.CalendarDateUtils
import com.velrobex.thailandcalendar.R
import hd.a_2
import java.util.Calendar
import k2.h_2
import m0.p5_2
import o0.i_2
import z.x1_2

class DateLabelComposable(private val calendar: Calendar, private val textColor: Long) : (x1_2, i_2, Int) -> Unit {
    override fun invoke(scope: x1_2, composer: i_2, changed: Int) {
        // Text is emitted unless (changed and 0x51) equals 0x10 and composer.j() returns true. In
        // that case only composer.D() is called.
        if ((changed and 0x51) != 0x10 || !composer.j()) {
            p5_2.b(CalendarDateUtils.formatCalendar(calendar, a_2.F(R.string.date_format_pattern, composer)), null, textColor, 0L, null, null, null, 0L, null, h_2(3), 0L, 0, false, 0, null, null, composer, 384, 0, 65018)
        } else {
            composer.D()
        }
    }
}
