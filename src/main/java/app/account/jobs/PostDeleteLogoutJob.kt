/*
 * Runs after an account deletion request: it syncs calendars, dismisses loading, clears the stored
 * profile, posts drawer and login-state events, and then closes the screen.
 */
package app.account.jobs

import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.eventbus.ShowLoginStateEvent
import com.velrobex.yunocalendar.eventbus.UpdateDrawerHeaderEvent
import com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel
import org.greenrobot.eventbus.EventBus

class PostDeleteLogoutJob constructor(
    private val model: AccountViewModel,
) {

    suspend operator fun invoke() {

        model.dataManager.syncCalendars()

        //Dismiss loading
        (model.navigator as AccountView?)?.dismissLoading()

        //Update user profile to null
        model.dataManager.updateUserProfile(null)

        // Posted only after updateUserProfile(null) has run.
        EventBus.getDefault().post(UpdateDrawerHeaderEvent())
        // Carries the deletion success text to whichever subscriber handles the login-state event.
        EventBus.getDefault().post(ShowLoginStateEvent(model.getStringRes(R.string.account_delete_request_success)))

        (model.navigator as AccountView?)?.finishSafely()
    }
}
