/*
 * Exercises the date-duration calculator end to end under Robolectric. The form activity is filled
 * through its real date and time pickers, and the intent the calculate button starts for a result
 * is captured. That intent is then handed to a fresh CalculateDurationResultActivity, whose card
 * text is read back. The helpers run in that order because result() only sees what calculate()
 * sent. Each picker's OK callback is flushed off the main looper before the form is read again.
 */
package com.velrobex.yunocalendar.datecalculator.activities

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import com.velrobex.thailandcalendar.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset

@RunWith(RobolectricTestRunner::class)
class CalculateDurationTest {

    /**
     * firstDayOfWeek 1 is the only extra; setup() drives the activity to resumed, so every view is
     * laid out before it is clicked.
     */
    private fun form(): CalculateDurationActivity =
        Robolectric.buildActivity(CalculateDurationActivity::class.java, Intent().putExtra("firstDayOfWeek", 1)).setup().get()

    /** Picks a date the way a user does: tap the date, set it in the picker, press OK. */
    private fun pickDate(activity: CalculateDurationActivity, viewId: Int, year: Int, month: Int, day: Int) {
        activity.findViewById<TextView>(viewId).performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months are zero-based, so the 1-based argument is shifted: 12 becomes
        // 11 for December.
        dialog.updateDate(year, month - 1, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs what the OK handler posted to the main looper, so the form's text and date fields
        // are updated before the caller reads or picks again.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun calculate(activity: CalculateDurationActivity): Intent {
        activity.findViewById<TextView>(R.id.button_calculate).performClick()
        // If the button started nothing for a result, this is null and the call throws, failing
        // the test at this point.
        return shadowOf(activity).nextStartedActivityForResult.intent
    }

    /** The result screen for the dates sent, with the lines of its card. */
    private fun result(sent: Intent): Pair<String, List<String>> {
        val activity = Robolectric.buildActivity(CalculateDurationResultActivity::class.java, sent).setup().get()
        val content: LinearLayout = activity.findViewById(R.id.linear_layout_content)
        val rows = ArrayList<String>()
        // Walks the card depth first, so the rows keep view order; the tests read a value as the
        // row right after its label.
        fun collect(view: android.view.View) {
            if (view is TextView) rows.add(view.text.toString())
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(content)
        // The headline duration lives outside the card, so it is returned first and the card rows
        // second.
        return activity.findViewById<TextView>(R.id.text_view_duration).text.toString() to rows
    }

    @Test
    fun firstOfJanuaryToChristmas2026Is11Months24DaysOr358Days() {
        val activity = form()
        pickDate(activity, R.id.text_view_start_date, 2026, 1, 1)
        pickDate(activity, R.id.text_view_end_date, 2026, 12, 25)

        val (duration, rows) = result(calculate(activity))

        // Jan 1 to Dec 1 is 11 months, plus 24 days to Dec 25; by day of year, 359 - 1 = 358 days
        // in non-leap 2026.
        assertEquals("11 months 24 days", duration)
        val days = rows.indexOf(activity.getString(R.string.days_label))
        assertEquals("358", rows[days + 1])
    }

    @Test
    fun withItsTimeSwitchOffADateIsSentAtMidnight() {
        val activity = form()
        pickDate(activity, R.id.text_view_start_date, 2026, 1, 1)
        activity.startTimeSwitch.isChecked = true
        activity.findViewById<TextView>(R.id.text_view_start_time).performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(10, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.endTimeSwitch.isChecked = true
        activity.findViewById<TextView>(R.id.text_view_end_time).performClick()
        val endPicker = ShadowDialog.getLatestDialog() as TimePickerDialog
        endPicker.updateTime(18, 0)
        endPicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The end date is picked after its 18:00 time, and the sent end still carries 18:00, so
        // picking a date keeps a chosen time.
        pickDate(activity, R.id.text_view_end_date, 2026, 1, 2)

        // Turning the start switch off after 10:30 was picked must drop that time, so the start
        // goes out at midnight.
        activity.startTimeSwitch.isChecked = false
        val sent = calculate(activity)

        // Dates travel as epoch seconds of the local date-time read at UTC offset; -1 only marks a
        // missing extra.
        assertEquals(LocalDateTime.of(2026, 1, 1, 0, 0).toEpochSecond(ZoneOffset.UTC), sent.getLongExtra("startDate", -1))
        assertEquals(LocalDateTime.of(2026, 1, 2, 18, 0).toEpochSecond(ZoneOffset.UTC), sent.getLongExtra("endDate", -1))
        val rows = result(sent).second
        // 00:00 on 1 Jan to 18:00 on 2 Jan is 24 + 18 = 42 hours.
        assertEquals("42", rows[rows.indexOf(activity.getString(R.string.hours_label)) + 1])
    }

    @Test
    fun clearPutsBothDatesBackToTodayWithoutTimes() {
        val activity = form()
        // The start date's text before any picking is the default that clear must restore on both
        // dates.
        val today = activity.findViewById<TextView>(R.id.text_view_start_date).text.toString()
        pickDate(activity, R.id.text_view_start_date, 2026, 1, 1)
        pickDate(activity, R.id.text_view_end_date, 2026, 12, 25)
        // Switching the end time on lets the test show that clear resets the switch, not only the
        // dates.
        activity.endTimeSwitch.isChecked = true

        activity.findViewById<TextView>(R.id.button_clear).performClick()

        assertEquals(today, activity.findViewById<TextView>(R.id.text_view_start_date).text.toString())
        assertEquals(today, activity.findViewById<TextView>(R.id.text_view_end_date).text.toString())
        // endDateTime is compared with today's midnight, so clear also drops any time of day.
        assertEquals(LocalDate.now().atStartOfDay(), activity.endDateTime)
        assertTrue(!activity.endTimeSwitch.isChecked)
    }

    @Test
    fun anEndBeforeTheStartShowsNoDaysAndNegativeTotals() {
        val activity = form()
        pickDate(activity, R.id.text_view_start_date, 2026, 12, 25)
        pickDate(activity, R.id.text_view_end_date, 2026, 1, 1)

        val (duration, rows) = result(calculate(activity))

        // Reversed dates give a headline of 0 days, while the totals keep their sign: the same
        // 358-day span as above, negated.
        assertEquals("0 days", duration)
        assertEquals("-358", rows[rows.indexOf(activity.getString(R.string.days_label)) + 1])
    }
}
