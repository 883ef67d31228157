/*
 * Handles the result of a sign-in started from the main activity. On error, it hides loading and
 * passes the message to the activity's error handling. On success, it opens the birthday picker
 * themed from the saved theme mode, unless H is true, in which case it only hides loading.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import com.velrobex.auth.YunoUser
import home.BirthdayPickerListener
import app.datepicker.BirthdayPickers
import app.theme.ThemeManager
import login.AuthCallback as DataAuthCallback

class AuthCallback(
    private val activity: Main2Activity,
    private val requestCode: Int
) : DataAuthCallback {
    override fun onError(str: String) {
        activity.hideLoading()
        activity.handleError(Throwable(str))
    }

    override fun onSuccess(user: YunoUser) {
        if (activity.supportFragmentManager.H) {
            activity.hideLoading()
        } else {
            BirthdayPickers.showBirthdayPicker(
                activity,
                activity.supportFragmentManager,
                requestCode,
                ThemeManager.isDarkTheme(activity.getViewModel().dataManager.getThemeMode()),
                BirthdayPickerListener(activity)
            )
        }
    }
}
