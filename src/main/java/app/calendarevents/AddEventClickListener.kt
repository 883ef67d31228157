package app.calendarevents

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.provider.CalendarContract
import app.log.MessageDisplayer
import com.google.android.gms.internal.ads.zq0
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.ui.calendarevents.CalendarEventsActivity
import java.util.Date

/**
 * "OK" of the add-event prompt: asks the device calendar to insert an all-day event starting on
 * startDate, and refetches the list when the screen comes back. (The same as type 1 of
 * app.account.jobs.DialogActionClickListener, which waits on screens of other areas.)
 */
class AddEventClickListener(private val startDate: Date, private val activity: CalendarEventsActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        try {
            val intent = Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate.time)
            activity.calendarEventsViewModel.needsRefetch = true
            activity.startActivity(intent)
            zq0.b(activity, "Action", "Started Intent to Add Event (Event Screen)")
        } catch (e: ActivityNotFoundException) {
            MessageDisplayer.showMessage(R.string.calendar_app_missing, activity)
            zq0.b(activity, "Error", "Failed to add event because Calendar app is missing.")
        }
    }
}
