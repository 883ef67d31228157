/*
 * Holds the bindable fields of an account screen and runs logout and account deletion through the
 * data manager in coroutines on viewModelScope. The companion's bindProfile copies a UserProfile
 * into those fields. Where the name or birthday is missing, it puts in placeholder labels and an
 * alert text color instead. Screen feedback goes through the nullable navigator (AccountView):
 * loading, finishSafely and clearInput. Each call is safe-called, so it does nothing while no
 * navigator is attached.
 */
package com.velrobex.yunocalendar.revamp.ui.account

import app.account.jobs.AccountView
import android.app.Activity
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseAdsViewModel2
import org.greenrobot.eventbus.EventBus
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.eventbus.ShowLoginStateEvent
import com.velrobex.yunocalendar.eventbus.UpdateDrawerHeaderEvent
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import androidx.core.content.ContextCompat
import app.datamanager.DataManager
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch
import rx.SchedulerProvider
import theme.ThemeUtils

class AccountViewModel(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
) : BaseAdsViewModel2<AccountView>(dataManager, schedulerProvider) {
    var userProfile: UserProfile? = null
    var birthday: Date? = null
    /**
     * These observable fields start as empty strings and are filled only by bindProfile.
     */
    val email = ObservableField("")
    val name = ObservableField("")
    val birthdayText = ObservableField("")
    val profilePhotoUrl = ObservableField("")
    val isEmailLogin = ObservableBoolean(false)
    val statusText = ObservableField("")
    var searchText = ""
    /** The PIN that the verify screen returned for deleting the account. */
    var pin: String? = null
    /**
     * The starting color comes from the application context; bindProfile sets both colors again
     * from the activity's theme.
     */
    val nameTextColor = ObservableInt(ThemeUtils.getTextColor(applicationContext))
    val birthdayTextColor = ObservableInt(ThemeUtils.getTextColor(applicationContext))

    init {
        // Only show loading at first
        setError(false)
        setLoading(true)
    }

    /**
     * The order is: show loading, sign out remotely, dismiss loading, clear the stored profile,
     * notify other screens, then finish this screen.
     */
    fun logout() {
        navigator?.showLoading()
        viewModelScope.launch {
            try {
                dataManager.logoutRemote()
                navigator?.dismissLoading()
                // The profile is cleared only after logoutRemote returns. If it throws, the
                // catch branch leaves the profile and this screen as they were.
                dataManager.updateUserProfile(null)
                // Both events are posted only after the profile has been set to null, and before
                // the screen finishes.
                EventBus.getDefault().post(UpdateDrawerHeaderEvent())
                EventBus.getDefault().post(ShowLoginStateEvent(getStringRes(R.string.home_screen_logout_message)))
                navigator?.finishSafely()
            } catch (e: Exception) {
                navigator?.dismissLoading()
                handleError(e)
            }
        }
    }

    /** Deletes the account with the PIN mailed for it, then the screen signs out (clearInput). */
    fun deleteAccount() {
        navigator?.showLoading()
        viewModelScope.launch {
            try {
                dataManager.deleteAccount(pin ?: "")
                navigator?.clearInput()
            } catch (e: Exception) {
                navigator?.dismissLoading()
                handleError(e)
            }
        }
    }

    companion object {
        @JvmStatic
        fun bindProfile(account: AccountViewModel, profile: UserProfile, activity: Activity) {
            // Both colors are reset to the normal text color first, because an earlier bind may
            // have left the alert color set.
            account.nameTextColor.set(ThemeUtils.getTextColor(activity))
            account.birthdayTextColor.set(ThemeUtils.getTextColor(activity))

            /**
             * Binding user info
             */
            account.email.set(profile.email)
            // TextUtils.isEmpty is true for both null and "", so either one shows the empty-name
            // label in the alert color.
            if (!TextUtils.isEmpty(profile.name)) {
                account.name.set(profile.name)
            } else {
                account.name.set(account.getStringRes(R.string.account_screen_empty_name_label))
                account.nameTextColor.set(ContextCompat.getColor(activity, R.color.alert_text_color))
            }
            val birthday = profile.birthday
            if (birthday != null) {
                // A new SimpleDateFormat is built on each bind, from the resource pattern and the
                // data manager's locale.
                account.birthdayText.set(
                    SimpleDateFormat(
                        account.applicationContext.getString(R.string.date_format_pattern),
                        account.dataManager.locale
                    ).format(
                        birthday
                    )
                )
            } else {
                account.birthdayText.set(account.getStringRes(R.string.account_screen_empty_dob_label))
                account.birthdayTextColor.set(ContextCompat.getColor(activity, R.color.alert_text_color))
            }
            // The photo URL is set only when both the URL and the name are non-empty; otherwise
            // the field keeps its previous value, which is initially "".
            if (!TextUtils.isEmpty(profile.profilePhotoUrl) && !TextUtils.isEmpty(profile.name)) {
                account.profilePhotoUrl.set(profile.profilePhotoUrl)
            }
            // Only the exact login type "EMAIL_PASSWORD" turns the flag on; any other value, empty
            // or null sets it to false.
            if (!TextUtils.isEmpty(profile.loginType) && profile.loginType.contentEquals("EMAIL_PASSWORD")) {
                account.isEmailLogin.set(true)
            } else {
                account.isEmailLogin.set(false)
            }
        }
    }
}
