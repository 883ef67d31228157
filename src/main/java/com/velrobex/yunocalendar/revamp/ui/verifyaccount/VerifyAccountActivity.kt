/*
 * Shows the PIN entry screen for an email. It copies the email and purpose flags from the
 * launching intent into VerifyAccountViewModel, registers itself as the view model's navigator,
 * and starts the resend countdown. When the view model reports a verified PIN, the email and PIN
 * go back to the caller as the activity result. A launch without extras shows an error and is
 * cancelled.
 */
package com.velrobex.yunocalendar.revamp.ui.verifyaccount

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import ui.base.BaseViewModel
import com.google.android.gms.internal.ads.zq0
import com.velrobex.thailandcalendar.R
import app.databinding.VerifyAccountBaseBinding
import app.verifyaccount.VerifyAccountListener

class VerifyAccountActivity : Hilt_VerifyAccountActivity(), VerifyAccountListener {

    lateinit var binding: VerifyAccountBaseBinding
    val viewModel: VerifyAccountViewModel by viewModels()
    override fun getScreenName() = "VerifyAccountActivity"

    override fun initViews() {}

    override val viewModelInterface: BaseViewModel<*, *>
        get() = viewModel

    override val layoutResId: Int
        get() = R.layout.activity_verify_account

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = viewDataBinding as VerifyAccountBaseBinding
        // The view model's verify and resend call back through navigator, so it must be set before
        // either can run; verify ends in onVerifyResult below.
        viewModel.navigator = this

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // The fallback runs when the intent has no extras. A missing "email" key still enters the
        // block with a null email, and verify and resend then return early.
        intent.extras?.let { bundle ->
            bundle.getString("email")
                .let { email ->
                    val isResetPassword = bundle.getBoolean("isResetPassword", false)
                    val isDeleteAccount = bundle.getBoolean("isDeleteAccount", false)

                    viewModel.email = email
                    viewModel.isResetPassword = isResetPassword
                    viewModel.isDeleteAccount = isDeleteAccount
                    viewModel.instructions.set(
                        viewModel.getFormattedString(
                            R.string.verify_account_instructions,
                            email
                        )
                    )
                    viewModel.startCountdown()
                    supportActionBar!!.setTitle(R.string.verify_account_screen_title)
                    zq0.c(this, "Verify Account Screen")

                    binding.pinField.setOnTextCompleteListener {
                        hideKeyboard()
                        true
                    }
                }
        } ?: run {
            showErrorMessage(R.string.error_occurred)
            setResult(Activity.RESULT_CANCELED)
            finishSafely()
        }
    }

    /**
     * Ends the countdown when the screen is destroyed, before super.onDestroy, so it keeps running
     * while the user reads the mail in another app. A subscription already disposed is left
     * untouched.
     */
    override fun onDestroy() {
        viewModel.countdownSubscription?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        // Completes the resend subject that the countdown's takeUntil watches.
        viewModel.resendSignal.onComplete()
        super.onDestroy()
    }

    /**
     * Called from the view model's verify after the PIN is accepted; the caller reads "email" and
     * "pin" from the result intent.
     */
    override fun onVerifyResult(email: String, pin: String) {
        val intent = Intent().apply {
            putExtra("email", email)
            putExtra("pin", pin)
        }
        setResult(RESULT_OK, intent)
        finishSafely()
    }

    companion object {
        fun start(activity: Activity, email: String?) {
            val intent = Intent(activity, VerifyAccountActivity::class.java)
            intent.putExtra("email", email)
            intent.putExtra("isResetPassword", true)
            // Every launch from here is a password reset, and the caller matches the result by
            // request code 5581.
            activity.startActivityForResult(intent, 5581)
        }
    }
}
