package app.calendarevents

import android.content.DialogInterface

/**
 * Closing the calendar account dialog on the events screen: the list follows the stored hidden
 * accounts and colours through its flow, so nothing more is needed here.
 */
class CalendarEventsDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
    }
}
