/*
 * Registration screen backed by RegistrationViewModel, which holds the form fields and calls the
 * backend. onCreate preloads a stored birth date, and the date picker writes new choices back
 * through the view model. After a successful e-mail registration, VerifyAccountActivity is started
 * for a result, and on success the entered credentials are returned to the caller. updateUI either
 * sends a third-party token to the backend and returns a login result, or prefills e-mail and name
 * from the given user.
 */
package com.velrobex.yunocalendar.revamp.ui.registration

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import util.DateHelper
import app.registration.RegistrationView
import logging.AppLogger
import app.databinding.RegistrationBinding
import ui.base.BaseViewModel
import utils.ThemeUtil
import com.google.android.gms.internal.ads.zq0
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.velrobex.auth.YunoUser
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import com.velrobex.yunocalendar.revamp.ui.verifyaccount.VerifyAccountActivity
import kotlinx.coroutines.launch
import java.util.Calendar

class RegistrationActivity : Hilt_RegistrationActivity(), RegistrationView {

    override val viewModelInterface: BaseViewModel<*, *>
        get() = viewModel

    val viewModel: RegistrationViewModel by viewModels()

    /**
     * Read from the extras; it only decides whether onBackPressed sets RESULT_CANCELED explicitly.
     */
    private var isInitiatedFromOnBoarding: Boolean = false
    /**
     * Chooses which branch updateUI takes.
     */
    private var isThirdPartySignIn: Boolean = false

    private var binding: RegistrationBinding? = null

    override fun getScreenName(): String = "RegistrationActivity"

    override val layoutResId: Int
        get() = R.layout.activity_registration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = contentBinding as RegistrationBinding?
        viewModel.navigator = this
        setSupportActionBar(binding!!.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val bundle = this.intent.extras
        if (bundle != null) {
            isInitiatedFromOnBoarding = bundle.getBoolean("isInitiatedFromOnBoarding", false)
        }

        supportActionBar!!.setTitle(R.string.registration_screen_title)

        zq0.c(this, "Registration Screen")

        // The login button only closes this screen, returning to whichever screen opened it.
        findViewById<View>(R.id.button_login).setOnClickListener { finish() }
        val model = viewModel
        // Passing false shows the stored date without saving it again.
        val date = DateHelper.parseDate(model.dataManager.context)
        if (date != null) {
            model.updateBirthDate(date, false)
        }
        model.setError(true)
        model.setLoading(false)
    }

    override fun showPasswordFormatInfo() {
        showAlertDialog(getString(R.string.change_password_format_info_title), getString(R.string.change_password_format_info_message), null)
    }

    override fun openDatePickerDialog(accentColor: Int) {
        val date = DateHelper.parseDate(context)
        val calendar = Calendar.getInstance()
        // With no stored date the picker opens on 1 January 1980: YEAR is set to 1980 and
        // DAY_OF_YEAR to 1, so today's month and day are replaced.
        calendar.set(Calendar.YEAR, 1980)
        calendar[Calendar.DAY_OF_YEAR] = 1
        if (date != null) {
            calendar.time = date
        }

        // Passing true both shows the picked date and saves it through DateHelper.
        val dpd = DatePickerDialog.newInstance({ _, year, monthOfYear, dayOfMonth ->
                val selectedDate = Calendar.getInstance()
                // monthOfYear comes back in the same zero-based form that was passed in from
                // Calendar.MONTH, so it goes straight into Calendar.set.
                selectedDate.set(year, monthOfYear, dayOfMonth)
                viewModel.updateBirthDate(selectedDate.time, true)
            },
            calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH] // default date.
        )

        val latestDate = Calendar.getInstance()
        val earliestDate = Calendar.getInstance()
        // This sets year, month and day to 1 January 1900, so the selectable range runs from that
        // date up to today.
        earliestDate[1900, 0] = 1
        dpd.setTitle(getString(R.string.birthday))
        dpd.setMaxDate(latestDate)
        dpd.setMinDate(earliestDate)
        dpd.setVersion(DatePickerDialog.Version.VERSION_1)
        dpd.setThemeDark(ThemeUtil.isDarkTheme(viewModel.dataManager.getAppTheme()))
        dpd.setAccentColor(accentColor)
        dpd.show(supportFragmentManager, "birthdayPickerDialog")
    }

    /**
     * In third-party mode a non-null user triggers a backend login. Otherwise the user's non-empty
     * e-mail and display name are copied into the form.
     */
    fun updateUI(firebaseUser: YunoUser?) {
        if (isThirdPartySignIn) {
            if (firebaseUser != null) {
                AppLogger.log("updateUI: idToken received")
                val model = viewModel
                model.navigator?.showProgress()
                // The login is tied to viewModelScope, so it is cancelled when the view model is
                // cleared. Success and failure are reported through the navigator.
                model.viewModelScope.launch {
                    try {
                        // A missing idToken is sent as an empty string. Missing response data
                        // makes data!! throw, and that error is caught below and passed to
                        // handleError.
                        val userProfile = model.dataManager.loginWithToken(firebaseUser.idToken ?: "", firebaseUser.uid).data!!.data
                        model.navigator?.dismissLoading()
                        model.navigator?.onThirdPartyLoginSuccess(userProfile)
                    } catch (e: Exception) {
                        model.navigator?.dismissLoading()
                        model.handleError(e)
                    }
                }
            } else {
                AppLogger.log("updateUI: user is NULL")
            }
        } else {
            val profile = firebaseUser
            if (profile != null) {
                if (!TextUtils.isEmpty(profile.email)) {
                    viewModel.email.set(profile.email)
                }
                if (!TextUtils.isEmpty(profile.displayName)) {
                    viewModel.displayName.set(profile.displayName)
                }
            }
        }
    }

    override fun openVerifyAccountScreen(emailAddress: String) {
        val intent = Intent(this, VerifyAccountActivity::class.java)
        intent.putExtra("email", emailAddress)
        intent.putExtra("isResetPassword", false)
        // The outcome comes back in onActivityResult under REQUEST_CODE_EMAIL_VERIFICATION.
        startActivityForResult(intent, REQUEST_CODE_EMAIL_VERIFICATION)
    }

    override fun onThirdPartyLoginSuccess(userProfile: UserProfile) {
        val intent = Intent()
        intent.putExtra("isFirstLogin", userProfile.isFirstLogin)
        // The caller can tell a third-party login apart from an e-mail registration by this flag
        // and by the absence of email/password extras.
        intent.putExtra("isLoginThirdParty", true)
        setResult(RESULT_OK, intent)
        finishSafely()
    }

    override fun openDialog(email: String, password: String) {
        val intent = Intent()
        intent.putExtra("email", email)
        intent.putExtra("password", password)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun initViews() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_EMAIL_VERIFICATION) {
            if (resultCode == RESULT_OK) {
                // Account verified: hand the entered credentials back to the caller
                val model = viewModel
                // The navigator is this activity, so this ends in openDialog and returns the
                // form's e-mail and password as RESULT_OK.
                model.navigator?.openDialog(model.email.get(), model.password.get())
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        if (isInitiatedFromOnBoarding) {
            // Only screens opened from onboarding get this explicit cancel result before the
            // default back handling.
            setResult(RESULT_CANCELED)
        }
        super.onBackPressed()
    }

    companion object {

        /**
         * Request code for VerifyAccountActivity; other codes go to the superclass.
         */
        const val REQUEST_CODE_EMAIL_VERIFICATION: Int = 5580
    }
}
