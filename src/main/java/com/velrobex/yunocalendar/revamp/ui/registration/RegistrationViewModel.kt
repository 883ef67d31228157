package com.velrobex.yunocalendar.revamp.ui.registration

import androidx.databinding.ObservableField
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
    var birthDate: Date? = null
    val birthdayText: ObservableField<String> = ObservableField("")
    val phone: ObservableField<String> = ObservableField("")
    val address: ObservableField<String> = ObservableField("")
    val city: ObservableField<String> = ObservableField("")
    val country: ObservableField<String> = ObservableField("")
    val postCode: ObservableField<String> = ObservableField("")

    init {
        // The screen starts as loading; the activity reverses both flags in onCreate.
        setError(false)
        setLoading(true)
    }

    /**
     * The text uses the app's date format pattern with the data manager's locale.
     * storeToPreference is true only for dates the user picks. Restored dates pass false, so they
     * are not saved again.
     */
    fun updateBirthDate(date: Date?, storeToPreference: Boolean) {
        birthDate = date
        birthdayText.set(SimpleDateFormat(getAppContext().getString(R.string.date_format_pattern), dataManager.locale)
            .format(birthDate))
        if (storeToPreference) {
            DateHelper.saveDate(dataManager.context, date)
        }
    }
}
