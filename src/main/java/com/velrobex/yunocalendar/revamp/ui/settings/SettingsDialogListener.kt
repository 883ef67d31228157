/*
 * Reacts to a user data sync started from settings. When the sync calls onEmpty, it opens the
 * logout dialog. That sign-out ends either in the activity's error handler or in the view model's
 * sign-out handling.
 */
package com.velrobex.yunocalendar.revamp.ui.settings

import auth.data.AuthSessionHelper
import auth.data.SignOutCallback
import auth.BaseAuthIapAdsComposeLogoutCallback
import app.theme.UserDataSync

class SettingsDialogListener(private val activity: SettingsActivity) : UserDataSync.SyncCallback {
    override fun onEmpty() {
        AuthSessionHelper.showLogoutDialog(activity, BaseAuthIapAdsComposeLogoutCallback(activity, object : SignOutCallback {
            override fun onError() {
                activity.handleError(Throwable(""))
            }

            override fun onSuccess() {
                activity.viewModel.handleSignOut(null)
            }
        }))
    }

    /**
     * The result string becomes the message of the error shown by the activity.
     */
    override fun onResult(result: String) {
        activity.handleError(Throwable(result))
    }
}
