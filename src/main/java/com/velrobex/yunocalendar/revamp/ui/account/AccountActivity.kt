/*
 * Account screen that serves as its own AccountView navigator. onCreate points the ViewModel's
 * navigator at this activity, shows loading and launches ProfileLoadJob; navigator calls then land
 * on the methods here, which open screens, pickers and dialogs. User actions run as job objects
 * invoked on viewModelScope, for example SignOutJob, DeleteAccountRequestJob, SetBirthdayJob and
 * PostDeleteLogoutJob. Account deletion passes through VerifyAccountActivity: showUpdatedName
 * starts it for a result, and a pin that comes back drives deleteAccount. clearInput and
 * showNonEmailAccountMessage write 0 to the stored birthday key before signing out.
 */
package com.velrobex.yunocalendar.revamp.ui.account

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.ads.zq0
import com.joanzapata.iconify.IconDrawable
import com.joanzapata.iconify.fonts.MaterialCommunityIcons
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.velrobex.auth.YunoUser
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.ui.changepassword.ChangePasswordActivity
import com.velrobex.yunocalendar.revamp.ui.referral.ReferralActivity
import com.velrobex.yunocalendar.revamp.ui.verifyaccount.VerifyAccountActivity
import auth.data.AuthSessionHelper
import auth.data.SignOutCallback
import auth.BaseAuthAdsLogoutCallback
import androidx.core.content.ContextCompat
import app.account.jobs.AccountView
import app.account.jobs.CancelClickListener
import app.account.jobs.DeleteAccountRequestJob
import app.account.jobs.PostDeleteLogoutJob
import app.account.jobs.ProfileNameSaveListener
import account.ProfileLoadJob
import app.account.jobs.SignOutJob
import app.account.jobs.SetBirthdayJob
import com.velrobex.yunocalendar.revamp.data.remote.model.UpdateUserProfile
import app.databinding.AccountFragmentBinding
import app.dialog.DialogUtils
import app.prefs.PreferenceUtils
import common.DatePreferenceUtils
import email.EmailUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Calendar

@AndroidEntryPoint
class AccountActivity : Hilt_AccountActivity<AccountFragmentBinding, AccountViewModel>(), AccountView {
    /**
     * Copy of the base class binding taken in onCreate. It is null until then and is used for the
     * toolbar.
     */
    var mAccountBinding: AccountFragmentBinding? = null

    override fun setupViews() {

    }

    override fun getScreenName(): String {
        return "AccountActivity"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_account
    }

    /**
     * Hands the base class the Hilt-provided ViewModel. viewModels() creates it lazily on first
     * access, so declaring the property below this function does no harm.
     */
    override fun createViewModel():  AccountViewModel {
        return accountViewModel
    }

    val accountViewModel: AccountViewModel by viewModels()

    override fun onUserChanged(user: YunoUser?) {

    }

    /**
     * Routes results by request code; any code not handled here goes to the superclass.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            EMAIL_DELETED -> {
                if (resultCode == Activity.RESULT_OK){
                    val pin = data?.getStringExtra("pin")

                    val viewModel = accountViewModel
                    // Deletion starts only when the verify screen returned a pin; without one
                    // nothing changes.
                    if (pin != null) {
                        // The profile email and the returned pin are placed on the ViewModel
                        // before deleteAccount is called. isLoading is raised too, which makes
                        // back press cancel loading instead of closing the screen.
                        viewModel.email.set(viewModel.userProfile?.email)
                        viewModel.isLoading.set(true)
                        viewModel.pin = pin
                        viewModel.deleteAccount()
                    }
                }
            }

            CHANGE_PASSWORD -> {
                if (resultCode == Activity.RESULT_OK) {
                    val email = data!!.getStringExtra("email")
                    val pin = data!!.getStringExtra("pin")

                    // The navigator is this activity, so this call opens ChangePasswordActivity
                    // with the returned email and pin.
                    accountViewModel.navigator?.showAlert(email, pin)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * While loading, back only clears the loading flag. When not loading, back finishes through
     * the navigator, and super is never called.
     */
    override fun onBackPressed() {
        when  {
            accountViewModel.isLoading.get() -> {
                accountViewModel.isLoading.set(false)
            }

            else -> {
                accountViewModel.navigator?.finishSafely()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAccountBinding = binding
        // The navigator must be set before showLoading below, because navigator calls are
        // null-safe and would otherwise be skipped silently.
        accountViewModel.navigator = this
        setSupportActionBar(mAccountBinding!!.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(R.string.account_screen_title)

        zq0.c(this, "Account Overview Screen")

        val viewModel = accountViewModel
        viewModel.navigator?.showLoading()

        // ProfileLoadJob is built and then invoked as a function. Running it on viewModelScope
        // ties it to the ViewModel's lifetime rather than the activity's.
        viewModel.viewModelScope.launch { ProfileLoadJob(viewModel, this@AccountActivity)() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_account, menu)
        val item = menu.findItem(R.id.action_logout)
        // The icon comes from the Material Community font that IconifyInitializer registers,
        // tinted white and sized for the action bar.
        item.setIcon(
                IconDrawable(this, MaterialCommunityIcons.mdi_logout)
                        .colorRes(android.R.color.white)
                        .actionBarSize())
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_logout -> {
                val viewModel = accountViewModel
                // Sign-out runs as SignOutJob on viewModelScope; returning true marks the menu
                // item as handled.
                viewModel.viewModelScope.launch { SignOutJob(viewModel)() }

                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Opens ChangePasswordActivity with the given email and pin; the CHANGE_PASSWORD result branch
     * reaches here through the navigator.
     */
    public override fun showAlert(email: String, pin: String) {
            ChangePasswordActivity.start(this, email, pin)
    }

    /**
     * Starts VerifyAccountActivity in delete mode for a result under EMAIL_DELETED; a pin that
     * comes back there triggers account deletion.
     */
    public override fun showUpdatedName(email: String) {
        val intent = Intent(this, VerifyAccountActivity::class.java)
        intent.putExtra("email", email)
        intent.putExtra("isDeleteAccount", true)
        startActivityForResult(intent, EMAIL_DELETED)
    }

    /**
     * Shows a two-entry options list. The index given to the click listener picks the action, and
     * any other index is ignored.
     */
    override fun dismiss() {
        val list = listOf<String>(*arrayOf(getString(R.string.email_support), getString(R.string.account_delete_request_title)))
        val options = ArrayList<String>(list)


        DialogUtils.showListDialog(this,
                getString(R.string.common_more),
                options,
                DialogInterface.OnClickListener { dialog, which ->
                    when (which) {
                        // Entry 0 goes to showSuccess, which composes the support email.
                        0 -> {
                            accountViewModel.navigator?.showSuccess()
                        }
                        // Entry 1 asks for confirmation: only the positive button launches
                        // DeleteAccountRequestJob, and CancelClickListener handles cancel.
                        1 -> {
                            val viewModel = accountViewModel
                            viewModel.navigator?.showTwoButtonDialog(
                                    viewModel.getString(R.string.account_delete_request_title),
                                    viewModel.getString(R.string.account_delete_verify_message),
                                    viewModel.getString(R.string.verify_account_button_text),
                                    viewModel.getString(android.R.string.cancel),
                                    DialogInterface.OnClickListener { _, _ -> viewModel.viewModelScope.launch { DeleteAccountRequestJob(viewModel)() } },
                                    CancelClickListener())
                        }
                        else -> {
                            //do nothing
                        }
                    }

                })
    }

    /**
     * Opens the birthday picker, passing the argument on to showDatePicker.
     */
    override fun showMessageResId(messageResId: Int) {

        showDatePicker(messageResId)
    }

    /**
     * Builds the birthday picker. The chosen date is stored on the ViewModel and sent through
     * SetBirthdayJob after showing loading.
     */
    private fun showDatePicker(messageResId: Int) {
        val birthDayTimePicker = DatePreferenceUtils.getDateInMillis(self)
        val maxDateYear = 1980

        // Serves as the picker's starting date: YEAR 1980 with DAY_OF_YEAR 1 gives 1 January 1980,
        // and the time of day stays at now.
        val maxDate = Calendar.getInstance()
        maxDate.set(Calendar.YEAR, maxDateYear)
        maxDate.set(Calendar.DAY_OF_YEAR, 1)

        // A saved birthday, when one is returned, replaces that default starting date.
        if (birthDayTimePicker != null) {
            maxDate.time = birthDayTimePicker
        }

        val dpd = DatePickerDialog.newInstance({ _, year, month, day ->
            val calendar = Calendar.getInstance()
            // month is zero-based, matching the Calendar.MONTH value handed to the picker, and the
            // hour and minute keep the current time.
            calendar.set(year, month, day)
            val viewModel = accountViewModel
            // The same date goes onto the ViewModel and into the UpdateUserProfile payload that
            // SetBirthdayJob receives.
            viewModel.birthday = calendar.time
            val data = UpdateUserProfile()
            data.birthday = calendar.time
            viewModel.navigator?.showLoading()
            viewModel.viewModelScope.launch { SetBirthdayJob(viewModel, data, this@AccountActivity)() }
        }, maxDate
                .get(Calendar.YEAR), maxDate.get(
                Calendar.MONTH), maxDate
                .get(Calendar.DAY_OF_MONTH))

        // The selectable range runs from 1 January 1900 to the current moment, so a future date
        // cannot be picked.
        val maxDateCalendar = Calendar.getInstance()
        val minDateCalendar = Calendar.getInstance()
        minDateCalendar.set(1900, 0, 1)
        dpd.setTitle(getString(R.string.birthday))
        dpd.setMaxDate(maxDateCalendar)
        dpd.setMinDate(minDateCalendar)
        dpd.setVersion(DatePickerDialog.Version.VERSION_1)
        dpd.setAccentColor(ContextCompat.getColor(this, R.color.colorPrimary))
        dpd.setFirstDayOfWeek(messageResId)
        dpd.show(supportFragmentManager, "birthdayPickerDialog")
    }

    /**
     * Writes 0 to birthdayDataKey, then signs out. A failed sign-out goes to handleError, and a
     * successful one launches PostDeleteLogoutJob.
     */
    override fun clearInput() {
        PreferenceUtils.putLong(self, "birthdayDataKey", 0L)

        AuthSessionHelper.signOut(context = this, BaseAuthAdsLogoutCallback(this, object: SignOutCallback {
                    override fun onError() {
                        handleError(Throwable(""))
                    }

                    override fun onSuccess() {
                        val viewModel = accountViewModel
                        viewModel.viewModelScope.launch { PostDeleteLogoutJob(viewModel)() }
                    }
                }))
    }

    /**
     * Opens ChangePasswordActivity with isResetPassword false and does not wait for a result.
     */
    override fun refresh() {
        val intent = Intent(this, ChangePasswordActivity::class.java)
        intent.putExtra("isResetPassword", false)
        startActivity(intent)
    }

    /**
     * Shows an input dialog prefilled with accountName. Saving is handled by
     * ProfileNameSaveListener, which receives the field and this activity.
     */
    override fun showToast(accountName: String) {
        val mView = View.inflate(this, R.layout.dialog_input, null)
        val mUserProfileEditText = mView.findViewById<View>(R.id.edit_text) as EditText
        mUserProfileEditText.setHint(R.string.account_screen_user_profile_name_dialog_hint)
        mUserProfileEditText.setText(accountName)
        val mAlertDialogBuilder = AlertDialog.Builder(this)
        mAlertDialogBuilder.setTitle(R.string.account_screen_user_profile_name_dialog_hint)
        mAlertDialogBuilder.setView(mView)
        mAlertDialogBuilder.setCancelable(true)
        mAlertDialogBuilder.setPositiveButton(R.string.notes_save, ProfileNameSaveListener(mUserProfileEditText, this))
        mAlertDialogBuilder.setNegativeButton(R.string.cancel, null)
        val alertDialog = mAlertDialogBuilder.create()
        // The dialog has a window once create() returns. Forcing soft input visible makes the
        // keyboard open together with the dialog.
        alertDialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        alertDialog.show()
        mUserProfileEditText.requestFocus()

        // Move cursor to end of input.
        mUserProfileEditText.setSelection(mUserProfileEditText.text.length)
    }

    /**
     * Same key reset and sign-out as clearInput, but accountViewModel.logout() runs whether
     * sign-out succeeds or fails, and a failure also goes to handleError.
     */
    override fun showNonEmailAccountMessage() {
        PreferenceUtils.putLong(self, "birthdayDataKey", 0L)

        AuthSessionHelper.signOut(context = this, BaseAuthAdsLogoutCallback(this, object: SignOutCallback {
            override fun onError() {
                accountViewModel.logout()
                handleError(Throwable(""))
            }

            override fun onSuccess() {
                accountViewModel.logout()
            }
        }))
    }

    /**
     * Opens a support email. Its subject is the app name, then " v" and the version name, then " -
     * " and the support label; for version name 2.1 the middle part reads " v2.1 - ".
     */
    override fun showSuccess() {
        zq0.b(this, "Account Overview Screen", "Pressed Email Support")

        var subject = getString(R.string.app_name)
        // If the package lookup throws, += never assigns, so the subject stays the bare app name.
        try {
            subject += " v" + packageManager.getPackageInfo(packageName, 0).versionName + " - " + getString(R.string.email_support)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        EmailUtils.sendSupportEmail(self, subject)
    }

    /**
     * Opens ReferralActivity.
     */
    override fun hideLoading() {
        startActivity(Intent(this, ReferralActivity::class.java))
    }


    /**
     * Opens VerifyAccountActivity through its start helper with the given email.
     */
    override fun showEmail(email: String) {
        VerifyAccountActivity.start(this, email)
    }

    /**
     * Distinct request codes matched in onActivityResult; EMAIL_DELETED is the code
     * showUpdatedName starts with.
     */
    companion object {
        private val CHANGE_PASSWORD = 5581
        private val EMAIL_DELETED = 5582
    }
}
