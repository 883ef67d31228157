/*
 * Saves the given account settings through the data manager, then clears loading and shows the
 * confirmation; on any exception it dismisses loading and hands the error to a confirm listener.
 */
package app.loginemail

import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import com.velrobex.yunocalendar.revamp.ui.loginemail.LoginEmailViewModel

suspend fun LoginEmailViewModel.overrideAccountSettingsCoroutine(accountSettings: AccountSettings, isLogin: Boolean) {
    try {
        dataManager.saveAccountSettings(accountSettings)

        view?.dismissLoading()
        setLoading(false)
        view?.showConfirmation(isLogin)
    } catch (ex: Exception) {
        view?.dismissLoading()
        handleErrorWithListener(ex, LoginEmailConfirmListener(this, isLogin))
    }
}
