package com.velrobex.yunocalendar.revamp.ui.main

import auth.data.AuthCallback
import com.velrobex.auth.YunoUser
import com.velrobex.thailandcalendar.R

/**
 * After "set up now" signs the user in, the drawer set-up goes on for the tab that asked for it
 * (the birthday picker); a failed sign-in shows its message.
 */
class SetupNowSignInCallback(
    private val activity: Main2Activity,
    private val tab: Int
) : AuthCallback {
    override fun onSuccess(user: YunoUser) {
        activity.user = user
        activity.onTabSelected(tab)
    }

    override fun onError(message: String) {
        if (message.isBlank()) activity.showMessage(R.string.error_occurred) else activity.showMessage(message)
    }
}
