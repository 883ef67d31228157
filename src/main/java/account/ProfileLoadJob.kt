package account

import android.app.Activity
import app.account.jobs.AccountView
import com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel

/** Loads the signed-in user's profile into the account screen; with none signed in it closes. */
class ProfileLoadJob(private val model: AccountViewModel, private val activity: Activity) {
    suspend operator fun invoke() {
        val profile = model.dataManager.getUserProfile()
        (model.navigator as AccountView?)?.dismissLoading()
        if (profile == null) {
            (model.navigator as AccountView?)?.finishSafely()
            return
        }
        model.userProfile = profile
        AccountViewModel.bindProfile(model, profile, activity)
        model.setLoading(false)
    }
}
