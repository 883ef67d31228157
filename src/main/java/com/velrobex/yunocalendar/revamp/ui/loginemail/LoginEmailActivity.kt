/*
 * Runs the email login screen and turns its outcomes into a result for the activity that started
 * it. onCreate binds the layout and registers this activity as the view model's navigator. When
 * opened from onboarding, it goes straight to RegistrationActivity. The view model drives the
 * screen through the LoginEmailView callbacks, which open registration, verification or a
 * reset-password dialog, or finish with RESULT_OK. Results from those screens come back through
 * onActivityResult, which feeds the returned email, password or first-login flag into the view
 * model's login calls.
 */
package com.velrobex.yunocalendar.revamp.ui.loginemail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.internal.ads.zq0
import com.velrobex.auth.YunoUser
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.ui.changepassword.ChangePasswordActivity
import com.velrobex.yunocalendar.revamp.ui.registration.RegistrationActivity
import com.velrobex.yunocalendar.revamp.ui.verifyaccount.VerifyAccountActivity
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LoginEmailBinding
import app.loginemail.LoginEmailView
import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.viewModelScope
import app.loginemail.requestResetPasswordCoroutine
import kotlinx.coroutines.launch
import ui.base.BaseViewModel

@AndroidEntryPoint
class LoginEmailActivity : Hilt_LoginEmailActivity(), LoginEmailView {

    /**
     * JvmName keeps this getter apart from getViewModel(), which has the same JVM name and no
     * parameters, and returns the same instance typed as BaseViewModel.
     */
    @get:JvmName("getLoginEmailViewModel")
    val viewModel: LoginEmailViewModel by viewModels()
    private lateinit var loginEmailBinding: LoginEmailBinding
    private var isRegistrationFromOnBoarding: Boolean = false

    override fun getViewModel(): BaseViewModel<*, *>? {
        return this.viewModel
    }

    /**
     * Opens RegistrationActivity under REGISTRATION_REQUEST_CODE; its result comes back to the
     * first branch of onActivityResult.
     */
    override fun showProgress() {
        startActivityForResult(
            Intent(this, RegistrationActivity::class.java),
            REGISTRATION_REQUEST_CODE
        )
    }

    /**
     * Closes the screen; overridePendingTransition(0, 0) after finishing removes the exit
     * animation.
     */
    override fun hideProgress() {
        finishSafely()
        this.overridePendingTransition(0, 0)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_login_email
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loginEmailBinding = this.viewBinding as LoginEmailBinding
        viewModel.navigator = this
        setToolbar(loginEmailBinding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val extras = intent.extras
        if (extras != null) {
            isRegistrationFromOnBoarding =
                extras.getBoolean("isRegistrationFromOnBoarding", false)
        }
        supportActionBar!!.setTitle(R.string.login_email_screen_title)
        // Outside onboarding only zq0.c is called. From onboarding, registration opens at once,
        // and a cancel there closes this screen as well.
        if (!isRegistrationFromOnBoarding) {
            zq0.c(this, "Login Email Screen")
        } else {
            val intent = Intent(this@LoginEmailActivity, RegistrationActivity::class.java)
            intent.putExtra("isInitiatedFromOnBoarding", true)
            startActivityForResult(intent, REGISTRATION_REQUEST_CODE)
        }
    }

    override fun initViews() {
    }

    /**
     * Prefills the field with the given address; the cursor is moved to the end of the text only
     * after show().
     */
    override fun showVerificationSent(email: String) {
        val view = View.inflate(this, R.layout.dialog_input, null)
        val editText =
            view.findViewById<EditText>(R.id.edit_text)
        editText.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        editText.setHint(R.string.login_email_reset_password_email_alert_dialog_hint)
        editText.setText(email)
        val builder =
            AlertDialog.Builder(this)
        builder.setTitle(R.string.login_email_reset_password_email_alert_dialog_title)
        builder.setMessage(R.string.login_email_reset_password_email_alert_dialog_description)
        builder.setView(view)
        builder.setCancelable(true)
        builder.setPositiveButton(
            R.string.login_email_reset_password_email_alert_dialog_button_text,
            // DialogActionClickListener's kind 3 (that class waits for the settings screen): a
            // malformed address only gets an alert, a valid one starts the reset request.
            { _, _ ->
                val email = editText.text.toString()
                // Example: an empty field or a value like "name@" fails the check and shows the
                // invalid-email alert. The dialog itself still closes, as AlertDialog buttons do
                // by default.
                if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    showAlertDialog(getString(R.string.auth_reset_password_invalid_email_title),
                        getString(R.string.auth_reset_password_invalid_email_description), null)
                } else {
                    showLoading()
                    // requestResetPasswordCoroutine suspends, so it runs in the view model's scope
                    // rather than the dialog's.
                    viewModel.viewModelScope.launch { viewModel.requestResetPasswordCoroutine(email) }
                }
            }
        )
        builder.setNegativeButton(
            android.R.string.cancel,
            null
        )
        val dialog = builder.create()
        // create() has already built the window, so the assertion holds; the keyboard is forced
        // open so the prefilled address can be edited at once.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        dialog.show()
        editText.setSelection(editText.text.length)
    }

    override fun showResendDialog(email: String) {
        VerifyAccountActivity.start(this, email)
    }

    /**
     * Starts verification under 5583 with isResetPassword=false; the 5583 branch then logs in
     * again after verification.
     */
    override fun showEmailError(emailAddress: String) {
        val intent = Intent(this, VerifyAccountActivity::class.java)
        intent.putExtra("email", emailAddress)
        intent.putExtra("isResetPassword", false)
        startActivityForResult(intent, 5583)
    }

    fun updateUi(user: YunoUser?) {}
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {

            // data is asserted non-null, so a RESULT_OK from registration with no intent throws.
            REGISTRATION_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
                val isLoginThirdParty = data!!.getBooleanExtra("isLoginThirdParty", false)
                // A third-party login passes only its first-login flag to loginThirdParty.
                // Otherwise the returned email and password go to login, with true as the third
                // argument.
                if (isLoginThirdParty) {
                    val isFirstLogin = data.getBooleanExtra("isFirstLogin", false)
                    viewModel.loginThirdParty(isFirstLogin)
                } else {
                    val email = data.getStringExtra("email")
                    val password = data.getStringExtra("password")
                    viewModel.login(email, password, true)
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Only an onboarding launch passes the cancel on: the caller gets RESULT_CANCELED
                // and this screen closes. LoginActivity's 5572 branch then closes itself for the
                // same onboarding case.
                if (isRegistrationFromOnBoarding) {
                    setResult(Activity.RESULT_CANCELED)
                    hideProgress()
                }
            }
            REQUEST_CODE_RESET_PASSWORD_VERIFY_ACCOUNT -> if (resultCode == Activity.RESULT_OK) {
                // Writes the verified address into the view model's email field; a missing extra
                // throws.
                val email = data!!.getStringExtra("email")!!
                viewModel.email.set(email)
            }
            // result of the account verification started by showEmailError
            5583 -> if (resultCode == Activity.RESULT_OK) {
                val email = data!!.getStringExtra("email")
                val pin = data.getStringExtra("pin")
                // Logs in with the verified email and the password already held in the view model,
                // passing false as the third argument.
                viewModel.login(email, viewModel.password.get(), false)
            }
            // verified email and pin for changing the password
            5581 -> if (resultCode == Activity.RESULT_OK) {
                val email = data!!.getStringExtra("email")
                val pin = data.getStringExtra("pin")
                // The navigator here is this activity, so the call ends in ChangePasswordActivity
                // with the verified email and pin; both extras are asserted non-null.
                viewModel.navigator?.showMessage2(email!!, pin!!)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Back first leaves the confirmation state. For a third-party login it completes through
        // loginThirdParty with the pending flag; otherwise it only hides the confirmation. With no
        // confirmation showing, hideProgress finishes the screen.
        if (viewModel.isConfirmationVisible.get()) {
            if (viewModel.isThirdPartyLogin) {
                viewModel.loginThirdParty(viewModel.isFirstLoginPending)
            } else {
                viewModel.isConfirmationVisible.set(false)
            }
        } else viewModel.navigator?.hideProgress()
    }

    override fun showMessage2(email: String, pin: String) {
        ChangePasswordActivity.start(this, email, pin)
    }

    override fun showConfirmation(isFirstLoginPending: Boolean) {
        // Finishes with RESULT_OK and an isFirstLogin extra, the result that LoginActivity's 5572
        // branch reads.
        val intent = Intent()
        intent.putExtra("isFirstLogin", isFirstLoginPending)
        setResult(Activity.RESULT_OK, intent)
        finishSafely()
    }

    override fun getScreenName(): String {
        return "LoginEmailActivity"
    }

    companion object {
        /**
         * 5570 is also the code that LoginActivity's onActivityResult handles as an
         * email-and-password result.
         */
        const val REGISTRATION_REQUEST_CODE = 5570
        const val REQUEST_CODE_RESET_PASSWORD_VERIFY_ACCOUNT = 5573
    }
}
