/*
 * Runs as a coroutine body. After a 500 ms wait it checks whether READ_CALENDAR is granted to the
 * activity and passes that flag to the view model.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarsettings

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PermissionRefreshJob(
    private val viewModel: CalendarSettingsViewModel,
    private val activity: CalendarSettingsActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // delay is cancellable, so cancelling the scope during the wait skips both the check and
        // the update.
        delay(500)
        val stat = ContextCompat.checkSelfPermission(
            activity,
            android.Manifest.permission.READ_CALENDAR
        )

        viewModel.updateCalendarPermission(stat == PackageManager.PERMISSION_GRANTED)
    }

}
