/*
 * Runs the login screen and turns each sign-in outcome into a result for the activity that started
 * it. onCreate binds the layout and registers this activity as its view model's navigator. It then
 * either calls zq0.c or, when opened from onboarding, starts LoginEmailActivity at once under
 * request code 5572. Outcomes arrive through onActivityResult or through the view model calling
 * onFirstLoginChecked after a login request. A first login opens the referral form under 5574, and
 * any other success ends this screen with RESULT_OK and an isFirstLogin extra.
 */
package com.velrobex.yunocalendar.revamp.ui.login

import com.velrobex.yunocalendar.revamp.ui.loginemail.LoginEmailActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.ads.zq0
import com.velrobex.auth.YunoUser
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.ui.referralform.ReferralFormActivity
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LoginBaseBinding
import logging.AppLogger
import kotlinx.coroutines.launch
import datecalculator.listeners.DispatchClickListener
import login.LoginNavigator

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity(), LoginNavigator {
    private val loginViewModel: LoginViewModel by viewModels()

    private lateinit var loginBinding: LoginBaseBinding
    /**
     * Read once from the launch intent. When true, the email screen opens immediately, and a
     * cancel from the email or referral screen also closes this one.
     */
    private var isRegistrationFromOnBoarding: Boolean = false

    override fun createViewModel(): LoginViewModel {
        return this.loginViewModel
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_login
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Non-null assertion: the base class must have created the binding by this point, or
        // onCreate throws.
        loginBinding = this.viewBinding!!
        // Must be set before any login coroutine runs, because the view model reports loading and
        // results only through navigator.
        loginViewModel.navigator = this
        setToolbar(loginBinding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val extras = intent.extras
        if (extras != null) {
            isRegistrationFromOnBoarding =
                extras.getBoolean("isRegistrationFromOnBoarding", false)
        }
        supportActionBar!!.setTitle(R.string.login_screen_title)
        if (!isRegistrationFromOnBoarding) {
            zq0.c(this, "Login Screen")
        } else {
            val intent = Intent(this, LoginEmailActivity::class.java)
            intent.putExtra("isRegistrationFromOnBoarding", true)
            startActivityForResult(intent, 5572)
        }
        // Clicks go to DispatchClickListener with kind 1 and this activity; that class decides
        // what kind 1 does.
        findViewById<View>(R.id.button_login)
            .setOnClickListener(
                DispatchClickListener(1, this)
            )
    }

    override fun initViews() {
    }

    override fun navigateToLoginEmail() {
        val intent = Intent(this, LoginEmailActivity::class.java)
        navigateToLoginEmail(intent)
    }

    /**
     * Started under 5572, so the email screen's result is handled by the first branch of
     * onActivityResult.
     */
    private fun navigateToLoginEmail(intent: Intent) {
        overridePendingTransition(0, 0)
        intent.addFlags(65536)
        overridePendingTransition(0, 0)
        startActivityForResult(intent, 5572)
    }

    override fun updateUi(user: YunoUser?) {
        if (user != null) {
            AppLogger.log("updateUI: user signed in")
            // set loading value
            loginViewModel.navigator?.showLoading()
            // signInWithUser suspends, so it runs in the view model's scope; the view model
            // dismisses the loading shown just above once the request returns.
            loginViewModel.viewModelScope.launch {
                loginViewModel.signInWithUser(user)
            }
        } else {
            AppLogger.log("updateUI: user is NULL")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // result of the login email screen
            5572 -> if (resultCode == Activity.RESULT_OK) {
                // A null data intent and a missing extra both count as not first. For example,
                // RESULT_OK with null data finishes this screen with isFirstLogin=false.
                val isFirstLogin = data?.getBooleanExtra(
                    "isFirstLogin",
                    false
                )
                    ?: false
                if (isFirstLogin) {
                    AppLogger.log("navigateToReferralFormScreen")
                    navigateToReferralFormScreen()
                } else {
                    val intent = Intent()
                    intent.putExtra("isFirstLogin", isFirstLogin)
                    setResult(Activity.RESULT_OK, intent)
                    finishSafely()
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancel closes this screen only for an onboarding launch; otherwise the user
                // stays here and can try again.
                if (isRegistrationFromOnBoarding) {
                    finishSafely()
                }
            }
            // result carrying an email and password to log in with
            5570 -> if (resultCode == Activity.RESULT_OK) {
                // Both extras are asserted non-null, so a RESULT_OK without email or password
                // throws here.
                val email = data!!.getStringExtra("email")!!
                val password = data.getStringExtra("password")!!
                loginViewModel.navigator?.showLoading()
                loginViewModel.viewModelScope.launch {
                    loginViewModel.confirmLoginWithEmail(email, password)
                }
            }
            // result of the referral form screen
            5574 -> if (resultCode == Activity.RESULT_OK) {
                // The caller always receives isFirstLogin=false here, even though this screen was
                // reached through a first login.
                val intent = Intent()
                intent.putExtra("isFirstLogin", false)
                setResult(Activity.RESULT_OK, intent)
                finishSafely()
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (isRegistrationFromOnBoarding) {
                    finishSafely()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun navigateToReferralFormScreen() {
        val intent = Intent(this, ReferralFormActivity::class.java)
        startActivityForResult(intent, 5574)
    }

    /**
     * Called by LoginViewModel after a successful response; it ends the same way as the 5572
     * branch, so both login paths produce the same result.
     */
    override fun onFirstLoginChecked(isFirstLogin: Boolean) {
        if (!isFirstLogin) {
            val intent = Intent()
            intent.putExtra("isFirstLogin", isFirstLogin)
            setResult(Activity.RESULT_OK, intent)
            finishSafely()
        } else {
            AppLogger.log("navigateToReferralFormScreen")
            navigateToReferralFormScreen()
        }
    }

    override fun getScreenName(): String {
        return "LoginActivity"
    }

    companion object {
        /**
         * Started under 5571, so the caller's onActivityResult receives this screen's RESULT_OK
         * and isFirstLogin extra under that code.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, LoginActivity::class.java)
            activity.startActivityForResult(intent, 5571)
        }
    }
}
