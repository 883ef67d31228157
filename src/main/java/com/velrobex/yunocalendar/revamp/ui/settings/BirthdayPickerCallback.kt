/*
 * Turns the date picked on the settings screen into a Date, saves it to the server profile and
 * then to the cached profile, and refreshes the view model's localized state.
 */
package com.velrobex.yunocalendar.revamp.ui.settings

import androidx.lifecycle.viewModelScope
import com.velrobex.yunocalendar.revamp.data.remote.model.UpdateUserProfile
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import kotlinx.coroutines.launch

/** The birthday chosen on the settings screen goes to the profile, then the row shows it. */
class BirthdayPickerCallback(private val activity: SettingsActivity) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        // Only the date fields change; the hour, minute and second stay those of the current
        // moment.
        calendar.set(year, monthOfYear, dayOfMonth)
        val viewModel = activity.viewModel
        activity.showLoading()
        viewModel.viewModelScope.launch {
            try {
                viewModel.dataManager.updateProfile(UpdateUserProfile().apply { birthday = calendar.time })
                // Runs only when updateProfile did not throw, and only if a cached profile exists.
                viewModel.dataManager.userProfile?.let { viewModel.dataManager.saveUserProfile(it.copy(birthday = calendar.time)) }
                viewModel.refreshLocalizedState()
            } catch (e: Exception) {
                viewModel.handleError(e)
            }
            // Runs after success and after a caught failure alike, so the loading dialog does not
            // stay up.
            activity.hideLoading()
        }
    }
}
