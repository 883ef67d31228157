/*
 * Forwards the sign-out outcome to the settings screen: failure is reported as an error, success
 * clears the current user.
 */
package com.velrobex.yunocalendar.revamp.ui.settings

import auth.data.SignOutCallback

class SettingsAuthCallback(private val activity: SettingsActivity) : SignOutCallback {
    override fun onError() {
        activity.handleError(Throwable(""))
    }

    override fun onSuccess() {
        activity.viewModel.onUserChanged(null)
    }
}
