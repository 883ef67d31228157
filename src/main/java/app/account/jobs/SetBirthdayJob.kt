/*
 * Saves an edited profile through the data manager and, once the save returns, copies the new
 * birthday into the view model, the preferences and the drawer header before showing a success
 * dialog. It reads model.birthday and model.userProfile, which the caller has to set first. Any
 * exception, including one from those !! reads, dismisses loading and goes to handleError.
 */
package app.account.jobs

import android.app.Activity
import androidx.core.content.ContextCompat
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.eventbus.UpdateDrawerHeaderEvent
import com.velrobex.yunocalendar.revamp.data.remote.model.UpdateUserProfile
import com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel
import app.prefs.PreferenceUtils
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat

class SetBirthdayJob constructor(
    private val model: AccountViewModel,
    private val profile: UpdateUserProfile,
    private val activity: Activity,
) {
    suspend operator fun invoke() {
        try {
            val result = model.dataManager.updateProfile(profile)
            (model.navigator as AccountView?)?.dismissLoading()
            //Show update success
            val date = SimpleDateFormat(
                model.getStringRes(R.string.date_format_pattern),
                model.dataManager.locale
            ).format(model.birthday)
            // Set only after updateProfile returns, so a failed save leaves the old text in place.
            model.birthdayText.set(date)
            model.birthdayTextColor.set(
                ContextCompat.getColor(
                    activity,
                    R.color.text_primary
                )
            )
            // Copies the cached profile with the new birthday so that it matches what was saved;
            // this throws if userProfile is null.
            model.userProfile = model.userProfile!!.copy(birthday = model.birthday)
            // The stored birthday, which the picker opens on next time.
            PreferenceUtils.putLong(activity, "birthdayDataKey", model.birthday!!.time)

            //Update drawer header
            EventBus.getDefault().post(UpdateDrawerHeaderEvent())

            (model.navigator as AccountView?)?.showAlertDialog(
                title = model.getStringRes(R.string.account_screen_user_profile_update_title),
                message = model.getStringRes(R.string.account_screen_user_profile_update_success),
                listener = null,
            )
        } catch (e: Exception) {
            (model.navigator as AccountView?)?.dismissLoading()
            model.handleError(e)
        }
    }
}
