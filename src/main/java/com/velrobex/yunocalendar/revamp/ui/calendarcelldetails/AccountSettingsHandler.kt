/*
 * Applies account settings to the cell-details view model and returns those settings paired with a
 * result for the view model's current cell item. The Chinese date setting fills the section text
 * and shows or hides section two. The moon phase setting drives the reminder fields, and the
 * button flag drives loading and save visibility. The moon phase label is fetched in a coroutine
 * that is not awaited, so the reminder fields can change after invoke has returned.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.calendar.view.CalendarDayInfo
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import app.datamanager.DataResult
import kotlinx.coroutines.launch

class AccountSettingsHandler(
    private val viewModel: CalendarCellDetailsViewModel
) {
    suspend operator fun invoke(accountSettings: AccountSettings) : Pair<AccountSettings, DataResult<CalendarDayInfo>> {
        viewModel.calendarCellItem?.let {
            viewModel.sectionOneVisible.set(false)
            /** Set Text for section 2  */
            val chineseDateLabelSB = StringBuilder()
            if (accountSettings.enableCalendarChineseDateLabel) {
                if ("thailand".contains("thai") && "general".contains("general")) {
                    chineseDateLabelSB.append(it.cell.chineseLunarDate.complexDisplayText)
                } else {
                    chineseDateLabelSB.append(it.cell.chineseLunarDate.complexDisplayTextWithAnimal)
                        .append(" ").append(
                            it.cell.chineseLunarDate.displayText
                        )
                }
            }
            // Trimming drops edge characters up to and including space, so a label of only blanks
            // hides section two. A disabled setting leaves the builder empty and hides it too.
            val section2String: String = chineseDateLabelSB.toString().trim { it <= ' ' }
            if (!TextUtils.isEmpty(section2String)) {
                viewModel.sectionTwoVisible.set(true)
                viewModel.sectionOneText.set(section2String)
            } else {
                viewModel.sectionTwoVisible.set(false)
            }

            if (accountSettings.enableCalendarMoonPhaseIcon) {
                // With no date in calendarState the label is null, which gives empty reminder
                // text.
                viewModel.viewModelScope.launch {
                    val moonPhaseLabel = viewModel.calendarState.value?.let { date -> viewModel.dataManager.getDateLabel(date) }
                    viewModel.reminderStatusText.set(moonPhaseLabel ?: "")
                    // Reminders become editable only when a moon phase label came back.
                    viewModel.reminderEditable.set(!moonPhaseLabel.isNullOrEmpty())
                }
            } else {
                viewModel.reminderEditable.set(false)
            }
            // Delete and note editing are hidden either way; only the loading indicator follows
            // the flag.
            if (accountSettings.showPelraNexButtons) {
                viewModel.loadingVisible.set(true)
                viewModel.deleteVisible.set(false)
                viewModel.noteEditVisible.set(false)
            } else {
                viewModel.loadingVisible.set(false)
                viewModel.deleteVisible.set(false)
                viewModel.noteEditVisible.set(false)
            }

            // Save is shown exactly when loading is shown, since both come from the same flag.
            viewModel.saveVisible.set(accountSettings.showPelraNexButtons)

            return accountSettings to DataResult.success(
                it
            )
        }
        // Without a cell item no visibility or text is changed, and no cell is given.
        return accountSettings to DataResult.loading()
    }
}
