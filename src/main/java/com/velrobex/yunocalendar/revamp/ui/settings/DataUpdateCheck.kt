/*
 * Shows one of four calendar-data dialogs when invoked, each through viewModel.navigator, so
 * nothing appears while navigator is null. If settingsUiData.calendarDataIsUpdated is true, it
 * reports whether dataManager has newer data for the stored key and version, together with the
 * last check time. If the key or version is missing, it shows an error instead. Otherwise it
 * checks the active network and either reports a network error or offers a download, whose confirm
 * button runs DownloadButtonListener.
 */
package com.velrobex.yunocalendar.revamp.ui.settings

import android.net.ConnectivityManager
import android.text.TextUtils
import com.velrobex.thailandcalendar.R
import java.text.DateFormat
import java.util.Date
import settings.DownloadButtonListener
import app.settings2.SettingsUiData

internal class DataUpdateCheck(
    private val settingsUiData: SettingsUiData,
    private val activity: SettingsActivity
) : Function0<Unit> {
    override fun invoke() {
        if (settingsUiData.calendarDataIsUpdated) {
            val viewModel = activity.viewModel
            // TextUtils.isEmpty treats null and zero-length text alike, so either a missing key or
            // a missing version leads to the error branch.
            if (!TextUtils.isEmpty(viewModel.calendarDataKey) && !TextUtils.isEmpty(viewModel.calendarDataVersion)) {
                val noNewData = !viewModel.dataManager.hasNewCalendarData(
                    viewModel.calendarDataKey,
                    viewModel.calendarDataVersion
                )
                // calendarDataLastCheckTime is taken as milliseconds since the epoch, which is
                // what java.util.Date expects, and is formatted in the default locale's date-time
                // style.
                val lastCheckDateTime =
                    DateFormat.getDateTimeInstance().format(Date(viewModel.calendarDataLastCheckTime))
                val status = viewModel.getString(
                    if (noNewData) R.string.calendar_data_new_data_not_available
                    else R.string.calendar_data_new_data_available
                )
                // trimIndent drops the blank first and last lines and the shared five-space
                // indent, leaving the status on one line and the label directly followed by the
                // time on the next.
                viewModel.navigator?.showMessageDialog(
                    viewModel.getString(R.string.calendar_data),
                    "\n     $status\n     ${viewModel.getString(R.string.calendar_data_last_check_date_time)}$lastCheckDateTime\n     "
                        .trimIndent()
                )
            } else {
                viewModel.navigator?.showError(viewModel.getString(R.string.error_occurred))
            }
        } else {
            val viewModel = activity.viewModel
            val message = viewModel.getString(R.string.calendar_data_new_data_available_prompt_message)
            val activeNetworkInfo =
                (viewModel.dataManager.getContext().getSystemService("connectivity") as ConnectivityManager)
                    .activeNetworkInfo
            // A null activeNetworkInfo counts as offline, so the download prompt appears only when
            // a connected network exists.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                viewModel.navigator?.showMessageDialog("", viewModel.getString(R.string.network_error))
            } else {
                viewModel.navigator?.showConfirmDialog(
                    viewModel.getString(R.string.calendar_data),
                    message,
                    viewModel.getString(R.string.calendar_data_download_button_text),
                    viewModel.getString(android.R.string.cancel),
                    DownloadButtonListener(viewModel),
                    null
                )
            }
        }
    }
}
