/*
 * Holds the registration form state as observable fields, starting in the loading state until the
 * activity calls setError and setLoading. updateBirthDate keeps birthDate and its formatted text
 * in step, and can also save the date through DateHelper. register checks the input, creates the
 * account in viewModelScope and tells the navigator to open e-mail verification.
 */
package com.velrobex.yunocalendar.revamp.ui.registration

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import rx.SchedulerProvider
import app.datamanager.DataManager
import util.DateHelper
import app.registration.RegistrationView
import app.ui.base.BaseAdsViewModel2
import com.velrobex.thailandcalendar.R
import java.text.SimpleDateFormat
import java.util.Date

class RegistrationViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider)
    : BaseAdsViewModel2<RegistrationView>(dataManager, schedulerProvider) {

    val email: ObservableField<String> = ObservableField("")
    val password: ObservableField<String> = ObservableField("")
    val confirmPassword: ObservableField<String> = ObservableField("")
    val displayName: ObservableField<String> = ObservableField("")
    /**
     * The raw date, kept in step with birthdayText only through updateBirthDate.
     */
    var birthDate: Date? = null
    val birthdayText: ObservableField<String> = ObservableField("")
    val phone: ObservableField<String> = ObservableField("")
    val address: ObservableField<String> = ObservableField("")
    val city: ObservableField<String> = ObservableField("")
    val country: ObservableField<String> = ObservableField("")
    val postCode: ObservableField<String> = ObservableField("")

    init {
        setError(false)
        setLoading(true)
    }

    fun updateBirthDate(date: Date?, storeToPreference: Boolean) {
        birthDate = date
        // The text uses the app's date_format_pattern string in the data manager's locale, so the
        // display follows that locale.
        birthdayText.set(SimpleDateFormat(getAppContext().getString(R.string.date_format_pattern), dataManager.locale)
            .format(birthDate))
        if (storeToPreference) {
            DateHelper.saveDate(dataManager.context, date)
        }
    }

    /**
     * Creates the account; the backend mails a PIN, which the verify screen asks for next. An
     * invalid e-mail or password shows the password rules; unequal passwords are refused.
     */
    fun register() {
        // The e-mail is trimmed both for validation and for the backend call, but the password is
        // used as typed, so surrounding spaces count.
        val email = email.get().orEmpty().trim()
        val password = password.get().orEmpty()
        if (!dataManager.isValidCredential(email, password)) {
            navigator?.showPasswordFormatInfo()
            return
        }
        // This check runs only after the format check passes. A badly formed password therefore
        // shows the format rules even when the confirmation also differs.
        if (password != confirmPassword.get()) {
            navigator?.showAlertDialog(getString(R.string.error_title), getString(R.string.registration_passwords_differ), null)
            return
        }
        navigator?.showLoading()
        // Loading is dismissed on both success and failure, and the coroutine is cancelled if the
        // view model is cleared.
        viewModelScope.launch {
            try {
                dataManager.register(displayName.get().orEmpty(), email, password)
                navigator?.dismissLoading()
                navigator?.openVerifyAccountScreen(email)
            } catch (e: Exception) {
                navigator?.dismissLoading()
                handleError(e)
            }
        }
    }
}
