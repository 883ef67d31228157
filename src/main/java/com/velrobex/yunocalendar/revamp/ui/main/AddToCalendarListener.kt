/*
 * Builds an insert intent for an all-day event on a stored day once the calendar permission is
 * granted. It also flags on the view model that the calendar app was opened. Denial does nothing.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.CalendarContract
import com.velrobex.thailandcalendar.R
import dateutil.DateUtil
import permission.PermissionUtil
import java.util.Calendar

class AddToCalendarListener(
    private val date: String,
    private val activity: Main2Activity,
    private val viewModel: Main2ViewModel
) : PermissionUtil.PermissionCallback {

    override fun onPermissionAccepted() {
        try {
            // When the date key yields no Calendar, the event opens on the current moment instead.
            val calendar = DateUtil.dateKeyToCalendar(date) ?: Calendar.getInstance()
            val data = Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendar.time.time)
            activity.startActivity(data)
            viewModel.isCalendarProviderOpened = true
        } catch (e: ActivityNotFoundException) {
            // No app can handle the insert, so isCalendarProviderOpened stays unchanged.
            activity.showMessage(R.string.calendar_app_missing)
        }
    }

    override fun onPermissionDenied(): Unit = Unit
}
