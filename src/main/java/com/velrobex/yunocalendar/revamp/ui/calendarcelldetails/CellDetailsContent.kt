/*
 * Renders one calendar cell for a dialog from a flow that pairs account settings with a day result
 * from the view model. The flow is wrapped so that it is collected only while the lifecycle owner
 * is at least started. The status ordinal of the latest pair picks the branch to draw. Only the
 * result's status is read; the cell drawn is always the day item and position given to the
 * constructor.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.flowWithLifecycle
import app.datamanager.DataResult
import app.calendar.view.CalendarDayInfo
import calendar.cell.CalendarCellWithWeight
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings

/**
 * Dialog content: the calendar cell once the account settings are loaded, otherwise an error
 * or loading text.
 */
class CellDetailsContent(
    private val viewModel: CalendarCellDetailsViewModel,
    private val calendarCellItem: CalendarDayInfo,
    private val calendarCellPosition: Int
) {
    @Composable
    operator fun invoke() {
        val owner = LocalLifecycleOwner.current
        val settingsFlow = viewModel.settingsJob
        // Keyed on the flow and the owner, so recomposition reuses one lifecycle-bound wrapper
        // instead of restarting collection each time.
        val lifecycleFlow = remember(settingsFlow, owner) {
            viewModel.settingsJob.flowWithLifecycle(owner.lifecycle)
        }
        // Until the first emission arrives, the state holds null settings and a loading result.
        val value = lifecycleFlow
            .collectAsState(
                Pair<AccountSettings?, DataResult<CalendarDayInfo>>(null, DataResult.loading())
            )
            .value
        // Any ordinal other than 0, 1 or 2 draws nothing.
        when (value.second.status.ordinal) {
            0 -> {
                // With status 0 but no settings yet, this returns early and draws nothing in this
                // composition.
                val style = (value.first ?: return)
                // Style 2 sets the first flag; Chinese or Korean labels share one flag.
                CalendarCellWithWeight(
                    calendarCellItem,
                    calendarCellPosition,
                    NoOpCellAction,
                    style.calendarStyle == 2,
                    1.0f,
                    style.enableCalendarChineseDateLabel || style.enableKoreanDateLabel,
                    style.enableCalendarHijriDateLabel,
                    style.enableCalendarJawaDateLabel,
                    style.enableHindiDateLabel,
                    viewModel.dataManager.getLanguageCode(),
                    "thailand",
                    "general",
                    style.enableCalendarHorseRaceIcon,
                    style.enableCalendarFestivalImage,
                    style.enableCalendarSchoolHolidayHighlight
                )
            }

            1 -> {
                // Uses the error_occurred string resource when the exception or its localized
                // message is null.
                Text(
                    (value.second.exception?.localizedMessage
                        ?: stringResource(R.string.error_occurred))
                        .let { flag -> flag },
                    Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
            }

            2 -> {
                Text(
                    stringResource(R.string.loading),
                    Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
