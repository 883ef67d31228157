package app.account.jobs

import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel

class BirthdayClickedJob constructor(private val model: AccountViewModel) {

    suspend operator fun invoke() {
        // Unlike the nullable navigator cast, this cast throws when getTrialStatus() is not an
        // AccountSettings.
        val accountSettings = model.dataManager.getTrialStatus() as AccountSettings
        (model.navigator as AccountView?)?.showMessageResId(accountSettings.calendarFirstDayOfWeek.toInt())
    }
}
