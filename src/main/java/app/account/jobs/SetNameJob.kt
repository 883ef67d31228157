/*
 * Saves an edited profile through the data manager and, once the save returns, puts the new name
 * into the view model, its cached profile and the drawer header before showing a success dialog. A
 * failure, including a null userProfile at the copy, dismisses loading and goes to handleError.
 */
package app.account.jobs

import android.app.Activity
import androidx.core.content.ContextCompat
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.eventbus.UpdateDrawerHeaderEvent
import com.velrobex.yunocalendar.revamp.data.remote.model.UpdateUserProfile
import com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel
import org.greenrobot.eventbus.EventBus

class SetNameJob constructor(
    private val model: AccountViewModel,
    private val profile: UpdateUserProfile,
    private val name: String,
    private val activity: Activity,
) {

    suspend operator fun invoke() {
        try {
            // The name fields below change only if this call returns without throwing.
            val result = model.dataManager.updateProfile(profile)
            (model.navigator as AccountView?)?.dismissLoading()
            //Show update success
            model.name.set(name)
            model.nameTextColor.set(
                ContextCompat.getColor(
                    activity,
                    R.color.text_primary
                )
            )
            // Keeps the cached profile's name in step with the one just saved.
            model.userProfile = model.userProfile!!.copy(name = name)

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
