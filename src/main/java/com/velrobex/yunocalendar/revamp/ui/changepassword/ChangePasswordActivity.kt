/*
 * Screen for setting a new password, either as a reset opened through start with an e-mail and
 * PIN, or as a plain change. onCreate reads the extras and picks the title and description by the
 * reset flag. It then hands the e-mail, PIN and flag to the view model, which calls back through
 * this activity as its navigator.
 */
package com.velrobex.yunocalendar.revamp.ui.changepassword

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.changepassword.ChangePasswordView
import app.databinding.ChangePasswordBinding
import com.google.android.gms.internal.ads.zq0
import com.velrobex.thailandcalendar.R

class ChangePasswordActivity : Hilt_ChangePasswordActivity<ChangePasswordBinding, ChangePasswordViewModel>(),ChangePasswordView {

    private val viewModelLazy: Lazy<ChangePasswordViewModel> = viewModels()

    override fun createViewModel(): ChangePasswordViewModel {
        return viewModelLazy.value
    }

    companion object {

        /**
         * Always opens in reset mode. Request code 5573 lets the caller recognise the result, and
         * RESULT_OK carries the e-mail back.
         */
        fun start(activity: Activity, email: String?, pin: String?) {
            val intent = Intent(activity, ChangePasswordActivity::class.java)
            intent.putExtra("isResetPassword", true)
            intent.putExtra("email", email)
            intent.putExtra("pin", pin)
            activity.startActivityForResult(intent, 5573)
        }
    }

    lateinit var changePasswordBinding: ChangePasswordBinding
    private var isResetPassword = false
    private var email: String? = null
    private var pin: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base class must have built binding during super.onCreate, otherwise this throws.
        changePasswordBinding = binding!!

        // Set before any view model work, so that navigator calls from the view model reach this
        // activity.
        viewModelLazy.value.navigator = this
        setSupportActionBar(changePasswordBinding.toolbar)
        // The non-null assertion holds only because the toolbar was installed as the action bar on
        // the line above.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val extras = intent.extras
        if (extras != null) {
            // With no extras, or without the key, the screen stays in change mode.
            isResetPassword = extras.getBoolean("isResetPassword", false)
            email = extras.getString("email")
            pin = extras.getString("pin")
        }
        if (isResetPassword) {
            supportActionBar!!.setTitle(R.string.change_password_screen_reset_password_title)
        } else {
            supportActionBar!!.setTitle(R.string.change_password_screen_title)
        }

        zq0.c(this, "Change Password Screen")
        viewModelLazy.value.apply {
            this.email = this@ChangePasswordActivity.email
            this.pin = this@ChangePasswordActivity.pin
            // The flag is copied into the view model because submit uses it to choose the request
            // to run.
            isResetPasswordFlag.set(isResetPassword)
            if (isResetPassword) {
                description.set(getStringRes(R.string.change_password_screen_reset_password_description))
            } else {
                description.set(getStringRes(R.string.change_password_screen_description))
            }
            // These run after the view model's init and replace its starting values of no error
            // and loading.
            setError(true)
            setLoading(false)

        }
    }

    override fun getLayoutId(): Int = R.layout.activity_change_password

    override fun setupViews() {

    }



    override fun getScreenName(): String {
        return "ChangePasswordActivity"
    }

    override fun showProgress() {
        showAlertDialog(
            getString(R.string.change_password_format_info_title),
            getString(R.string.change_password_format_info_message),
            null
        )
    }

    override fun showError(email: String) {
            showAlertDialog(
                getString(R.string.auth_reset_password),
                getString(R.string.auth_reset_password_success),
                // DialogActionClickListener's kind 2 (that class waits for the settings screen):
                // the caller gets the e-mail back.
                { _, _ ->
                    setResult(Activity.RESULT_OK, Intent().putExtra("email", email))
                    // The result is set before finish so that the caller receives it along with
                    // RESULT_OK.
                    finish()
                }
            )
    }
}
