/*
 * Hosts the settings screen: a Compose list of categorised entries whose clicks call back into
 * this activity through its SettingsView methods, while SettingsViewModel holds the UI state and
 * runs longer work in its viewModelScope. onCreate links the view model to this activity, creates
 * the file picker and shows any notice passed in the MAIN_ACTIVITY_MESSAGE extra. onResume
 * refreshes the notification warning and pushes a Success state, which SettingsScreen collects.
 * Restore flows use the restoringNotes flag to decide what a picked file is for, and backup flows
 * use sharingBackup to decide between sharing the file and a confirmation. Purchase, sign-out,
 * rating, feedback and version-check results come back through callback objects into the methods
 * further down.
 */
package com.velrobex.yunocalendar.revamp.ui.settings

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewModelScope
import ads.AdsDecision
import auth.data.AuthSessionHelper
import birthday.BirthdayPickerDialog
import com.google.android.gms.internal.ads.zq0
import com.kbeanie.multipicker.api.entity.ChosenAudio
import com.kbeanie.multipicker.api.entity.ChosenFile
import com.kbeanie.multipicker.api.entity.ChosenImage
import com.kbeanie.multipicker.api.entity.ChosenVideo
import com.velrobex.auth.YunoUser
import com.velrobex.promoapp.PromoAppActivity
import com.velrobex.remoteconfig.RemoteConfigException
import com.velrobex.remoteconfig.RemoteConfigInitalisationException
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.data.localdata.LocalCalendarData
import com.velrobex.yunocalendar.model.CalendarNotes
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom
import com.velrobex.yunocalendar.revamp.ui.account.AccountActivity
import com.velrobex.yunocalendar.revamp.ui.calendarsettings.CalendarSettingsActivity
import com.velrobex.yunocalendar.revamp.ui.homesettings.HomeSettingsActivity
import com.velrobex.yunocalendar.revamp.ui.login.LoginActivity
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import com.velrobex.yunocalendar.revamp.ui.referral.ReferralActivity
import com.velrobex.yunocalendar.revamp.ui.remindersettings.ReminderSettingsActivity
import ui.base.BaseComposeViewModel
import app.remoteconfig.RemoteConfigProvider
import consume.ConsumePasswordListener
import contact.ContactHelper
import dagger.hilt.android.AndroidEntryPoint
import dialog.InputDialogClickListener
import dialog.MultipleChoiceDialog
import display.DisplayUtils
import feedback.FeedbackHelper
import feedback.FeedbackListener
import app.update.VersionChecker
import app.theme.AppLinkUtils
import iap.IapHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.account.jobs.MultiActionClickListener
import app.account.jobs.MultiDialogClickListener
import app.account.jobs.DialogActionClickListener
import logging.AppLogger
import permissions.PermissionManager
import picker.FilePicker
import picking.PickerLauncher
import app.prefs.PreferenceUtils
import app.settings2.NoOpAction
import app.rating.RatingCallback
import app.rating.RatingDialog
import app.rating.RatingState
import app.settings2.ChangeBirthdayClickAction
import app.settings2.ConsumeCallback
import app.settings2.FaqClickAction
import app.settings2.DisplayContentAction
import app.settings2.MigrateCalendarNotesAction
import app.settings2.PurchaseCallback
import app.settings2.RestoreBirthdaysAction
import app.settings2.SettingsCallback2
import app.settings2.SettingsClickListener
import app.settings2.SettingsUiData
import app.settings2.SettingsView
import app.settings2.VersionCheckCallback
import settingsmodel.SettingsListItem
import settingsui.SettingsCategoryList
import colors.ThemeColors
import java.io.File

@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity<SettingsViewModel>(), SettingsView {

    /**
     * Always reports true; the getter checks no condition.
     */
    val adsEnabled: Boolean
        get() = true

    val screenName = ""
    val screenSubtitle = ""
    /**
     * The JvmName keeps this property's generated getter from clashing with the getViewModel()
     * override below. The instance comes lazily from the activity's ViewModel store, so it
     * outlives configuration changes.
     */
    @get:JvmName("getSettingsViewModel")
    val viewModel: SettingsViewModel by viewModels()

    override fun getViewModel(): SettingsViewModel = viewModel

    /**
     * Decides what a file picked by the user is restored into. showAdsCategory sets it to true
     * (notes) and openBirthdayPicker sets it to false (birthdays) just before each launches the
     * picker.
     */
    private var restoringNotes = false
    /**
     * When true, the next finished backup is offered to a share sheet instead of a success dialog.
     * showRegionName and showBackupResult reset it to false as they use it, so one request leads
     * to at most one share.
     */
    @JvmField
    var sharingBackup = false
    /**
     * Stays null until onCreate creates it. Every `!!` on it assumes a lifecycle callback that
     * runs after onCreate.
     */
    private var filePicker: FilePicker? = null

    private val pickerMaxCount = 2
    /**
     * Receives the files picked after showAdsCategory or openBirthdayPicker. Only the first entry
     * of onCameraImage is used; the other callbacks do nothing. onResume attaches this listener to
     * the picker if none is set.
     */
    private var pickerCallback: FilePicker.PickerListener = object : FilePicker.PickerListener {
        override fun onCameraImage(list: List<ChosenFile>) {
            // An empty pick is ignored and the loading indicator is not shown.
            if (list.isEmpty()) return
            val filePath = list[0].originalPath
            // The loading indicator is shown before any branch runs. The success methods
            // (refreshSettings, openThemePicker) hide it again.
            showLoading()
            if (restoringNotes) {
                // The preference defaults to false, so a device with no record of the flag goes
                // through the legacy migration path once before it restores.
                if (!PreferenceUtils.getBoolean(this@SettingsActivity, "HasMigratedToCalendarNotesRoomData", false)) {
                    val model = viewModel
                    val allNotes = CalendarNotes().all
                    // With no legacy notes, the flag is marked as migrated and the backup is
                    // restored directly. MigrateCalendarNotesAction is skipped.
                    if (allNotes == null) {
                        LocalCalendarData.markNotesMigrated(model.dataManager.context)
                        model.restoreCalendarNotesRoomFromBackupFile(filePath)
                    } else {
                        // Legacy notes are converted to Room entries before the backup file is restored
                        val notesRoomList = ArrayList<CalendarNotesRoom>()
                        // Each legacy note becomes one Room entry keyed by its uuid and holding
                        // its text. For example, two legacy notes give a two-item list, and that
                        // list goes to MigrateCalendarNotesAction together with the picked file's
                        // path.
                        for (notes in allNotes) {
                            val room = CalendarNotesRoom()
                            room.id = notes.uuid
                            room.notes = notes.notes
                            notesRoomList.add(room)
                        }
                        // The migration runs as a coroutine in the view model's scope, so it is
                        // not cancelled when this activity is destroyed.
                        model.viewModelScope.launch {
                            MigrateCalendarNotesAction(model, notesRoomList, filePath)()
                        }
                    }
                } else {
                    viewModel.restoreCalendarNotesRoomFromBackupFile(filePath)
                }
            } else {
                // restoringNotes is false here, so the file is restored as a birthdays backup.
                val model = viewModel
                model.viewModelScope.launch {
                    RestoreBirthdaysAction(model, filePath)()
                }
            }
        }

        override fun onImage(list: List<ChosenImage>) {}
        override fun onAudio(list: List<ChosenAudio>) {}
        override fun onVideo(list: List<ChosenVideo>) {}
        override fun onError(s: String) {}
        override fun onCancel() {}
    }

    /**
     * Android calls this after onCreate, so filePicker is already set. The saved picker path is
     * put back before super restores the rest of the state.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        if (savedInstanceState.containsKey("picker_path")) {
            filePicker!!.filePath = savedInstanceState.getString("picker_path")
        }
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Receives the feedback dialog results and logs each outcome as an event. The error callbacks
     * log only when the exception's text is not empty.
     */
    private val feedbackListener = object : FeedbackListener {
        override fun onFeedbackViaPhoneEmailClient() {
            AppLogger.log("onFeedbackViaPhoneEmailClient")
            logFirebaseEvent("Feedback", "Feedback via Email Client")
        }

        override fun onFeedbackAnonymouslyError(e: Throwable) {
            if (!TextUtils.isEmpty(e.toString())) {
                AppLogger.log("onFeedbackAnonymouslyError error: $e")
                logFirebaseEvent("Feedback", "Feedback Anonymously Error: $e")
            }
        }

        override fun onFeedbackNonAnonymouslySuccess(email: String) {
            AppLogger.log("onFeedbackNonAnonymouslySuccess email: $email")
            logFirebaseEvent("Feedback", "Feedback Non-Anonymously Success: $email")
        }

        override fun onFeedbackAnonymouslySuccess() {
            AppLogger.log("onFeedbackAnonymouslySuccess")
            logFirebaseEvent("Feedback", "Feedback Anonymously Success")
        }

        override fun onError(e: PackageManager.NameNotFoundException) {
            if (!TextUtils.isEmpty(e.toString())) {
                AppLogger.log("onError: $e")
                zq0.b(this@SettingsActivity, "Feedback", "Error: $e")
            }
        }
    }

    /**
     * Runs on every return to the screen. It re-attaches the permission manager and sets the
     * picker listener only if the picker has none.
     */
    override fun onResume() {
        super.onResume()
        PermissionManager.attach(this)
        if (filePicker!!.callback == null) {
            filePicker!!.callback = pickerCallback
        }
        val model = viewModel
        // The summary is a warning string only while notifications are disabled. In that case the
        // warning icon is shown too; otherwise both are cleared.
        val notificationWarning =
            if (model.dataManager.getNotificationsEnabled().value) null
            else model.getString(R.string.notification_permission_not_granted)
        val uiData = model.settingsUiState.copy(
            notificationSettingsSummary = notificationWarning,
            showNotificationSettingsWarningIcon = notificationWarning != null
        )
        // The stored state and the flow are updated together, so later copies of settingsUiState
        // keep this warning.
        model.settingsUiState = uiData
        model.mutableUiState.update { SettingsUiState.Success(uiData) }
    }

    @Composable
    override fun Content(viewModel: BaseComposeViewModel<*, *>) {
        SettingsScreen(viewModel as SettingsViewModel)
    }

    /**
     * Builds the scaffold with a back arrow, which calls navigateToBirthdays and so finishes the
     * activity, and the settings list below it.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun SettingsScreen(viewModel: SettingsViewModel) {
        val lifecycleOwner = LocalLifecycleOwner.current
        val uiStateFlow = viewModel.settingsState
        // remember keys the wrapped flow on the state flow and the lifecycle owner, so
        // recomposition does not create a new collector. flowWithLifecycle collects only while the
        // lifecycle is at least STARTED.
        val lifecycleAwareFlow = remember(uiStateFlow, lifecycleOwner) {
            viewModel.settingsState.flowWithLifecycle(lifecycleOwner.lifecycle)
        }
        val uiState by lifecycleAwareFlow.collectAsState(initial = SettingsUiState.Loading(SettingsUiData()))
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(text = stringResource(R.string.settings_screen_settings_category)) },
                    navigationIcon = {
                        IconButton(onClick = { viewModel.view.navigateToBirthdays() }) {
                            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                )
            }
        ) { padding ->
            Box(modifier = Modifier.padding(padding)) {
                // The list renders the data of a Success or Loading state. Any other state falls
                // back to a default SettingsUiData, so the list is never left without data.
                SettingsList(settingsUiData = (uiState as? SettingsUiState.Success)?.settingsUiData ?: (uiState as? SettingsUiState.Loading)?.settingsUiData ?: SettingsUiData())
            }
        }
    }

    /**
     * Builds seven categories in a fixed order: ads, settings, notes, birthdays, app, terms and
     * contact. Entry labels come from string resources, and each click calls one view or
     * view-model method. Inside the lambdas, viewModel is the activity's property; nothing is
     * passed in.
     */
    @Composable
    fun SettingsList(settingsUiData: SettingsUiData) {
        val adsItems = ArrayList<SettingsListItem.Entry>()
        adsItems.add(
            SettingsListItem.Entry.Text(
                title = settingsUiData.removeAdsLabel,
                highlighted = settingsUiData.isRemoveAdsEnabled,
                onClick = {
                    val model = viewModel
                    if (model.shouldShowAds == AdsDecision.YES) {
                        // The billing flow starts only when ads are currently decided to be shown
                        // (YES). In every other state the click does nothing.
                        model.view.showUserProfile(SettingsCallback2(model))
                    }
                }
            )
        )
        if (settingsUiData.isReferralButtonVisible) {
            adsItems.add(
                SettingsListItem.Entry.Text(
                    title = stringResource(R.string.settings_screen_referral_button_text),
                    onClick = { viewModel.view.openReferral() }
                )
            )
        }
        // The restore-purchase entry appears only when the UI data allows it. Clicking it checks
        // purchases unless ads are already decided to be off (NO).
        if (settingsUiData.isRestorePurchaseVisible) {
            adsItems.add(
                SettingsListItem.Entry.Text(
                    title = stringResource(R.string.restore_purchase),
                    onClick = {
                        val model = viewModel
                        if (model.shouldShowAds != AdsDecision.NO) {
                            model.view.bindPurchaseCallback(PurchaseCallback(model))
                        }
                    }
                )
            )
        }
        val adsCategory = SettingsListItem.Category(stringResource(R.string.settings_screen_ads_category), adsItems)

        val settingsItems = ArrayList<SettingsListItem.Entry>()
        settingsItems.add(
            SettingsListItem.Entry.Text(
                title = stringResource(R.string.account_screen_title),
                onClick = LogoutClickAction(viewModel)
            )
        )
        settingsItems.add(
            SettingsListItem.Entry.Text(
                title = stringResource(R.string.calendar_data),
                subtitle = settingsUiData.calendarDataSummary,
                onClick = { viewModel.onCalendarDataClicked(settingsUiData) }
            )
        )
        settingsItems.add(
            SettingsListItem.Entry.Text(
                title = stringResource(R.string.calendar_settings),
                onClick = { viewModel.view.openLogoutPrompt() }
            )
        )
        // One icon lambda is shared by the reminder and notification entries, so both show the
        // warning together. The lambda is null when there is no warning.
        val notificationIcon: (@Composable () -> Unit)? = if (settingsUiData.showNotificationSettingsWarningIcon) {
            { Icon(imageVector = Icons.Filled.Warning, contentDescription = null) }
        } else {
            null
        }
        settingsItems.add(
            SettingsListItem.Entry.Text(
                title = stringResource(R.string.reminder_settings),
                subtitle = settingsUiData.notificationSettingsSummary,
                icon = notificationIcon,
                onClick = { viewModel.view.showNotificationWarning() }
            )
        )
        settingsItems.add(
            SettingsListItem.Entry.Text(
                title = stringResource(R.string.notification_settings),
                subtitle = settingsUiData.notificationSettingsSummary,
                icon = notificationIcon,
                onClick = { viewModel.view.navigateBack() }
            )
        )
        settingsItems.add(
            SettingsListItem.Entry.Text(
                title = stringResource(R.string.home_screen_settings),
                onClick = { viewModel.view.navigateToHomeScreenSettings() }
            )
        )
        settingsItems.add(
            SettingsListItem.Entry.Text(
                title = stringResource(R.string.language),
                subtitle = settingsUiData.languageText,
                onClick = { viewModel.view.openLanguagePicker() }
            )
        )
        settingsItems.add(
            SettingsListItem.Entry.Text(
                title = stringResource(R.string.app_theme),
                subtitle = settingsUiData.themeText,
                onClick = { viewModel.view.showRemoveAdsPurchased() }
            )
        )
        // The birthday entry appears only when the UI data enables it. Its click runs
        // ChangeBirthdayClickAction in the view model's scope.
        if (settingsUiData.isBirthdayButtonVisible) {
            settingsItems.add(
                SettingsListItem.Entry.Text(
                    title = stringResource(R.string.birthday),
                    subtitle = settingsUiData.birthdayText,
                    onClick = {
                        val model = viewModel
                        model.viewModelScope.launch {
                            ChangeBirthdayClickAction(model)()
                        }
                    }
                )
            )
        }
        val settingsCategory =
            SettingsListItem.Category(stringResource(R.string.settings_screen_settings_category), settingsItems)

        val notesItems = ArrayList<SettingsListItem.Entry>()
        notesItems.add(
            SettingsListItem.Entry.Text(
                title = stringResource(R.string.settings_screen_notes_backup),
                onClick = { viewModel.view.hideLoading2() }
            )
        )
        notesItems.add(
            SettingsListItem.Entry.Text(
                title = stringResource(R.string.settings_screen_notes_restore),
                onClick = { viewModel.view.showAdsCategory() }
            )
        )
        val notesCategory =
            SettingsListItem.Category(stringResource(R.string.settings_screen_notes_category), notesItems)

        val birthdaysItems = ArrayList<SettingsListItem.Entry>()
        birthdaysItems.add(
            SettingsListItem.Entry.Text(
                title = stringResource(R.string.settings_screen_birthdays_backup),
                onClick = { viewModel.view.showBackupDialog() }
            )
        )
        birthdaysItems.add(
            SettingsListItem.Entry.Text(
                title = stringResource(R.string.settings_screen_birthdays_restore),
                onClick = { viewModel.view.openBirthdayPicker() }
            )
        )
        val birthdaysCategory =
            SettingsListItem.Category(stringResource(R.string.settings_screen_birthdays_category), birthdaysItems)

        val appItems = ArrayList<SettingsListItem.Entry>()
        appItems.add(
            SettingsListItem.Entry.Text(
                title = stringResource(R.string.version),
                onClick = { viewModel.view.showLogoutDialog() }
            )
        )
        appItems.add(
            SettingsListItem.Entry.Text(
                title = stringResource(R.string.rate),
                onClick = { viewModel.view.showRateUs() }
            )
        )
        appItems.add(
            SettingsListItem.Entry.Text(
                title = stringResource(R.string.share),
                onClick = { viewModel.view.openNotificationSettings() }
            )
        )
        appItems.add(
            SettingsListItem.Entry.Text(
                title = stringResource(R.string.more_apps),
                onClick = { viewModel.view.openStore() }
            )
        )
        // The logout and delete-account entries each depend on their own visibility flag in the UI
        // data.
        if (settingsUiData.isLogoutButtonForNonBackendVersionVisible) {
            appItems.add(
                SettingsListItem.Entry.Text(
                    title = stringResource(R.string.logout),
                    onClick = { viewModel.view.showSignOutPrompt() }
                )
            )
        }
        if (settingsUiData.isDeleteAccountButtonForNonBackendVersionVisible) {
            appItems.add(
                SettingsListItem.Entry.Text(
                    title = stringResource(R.string.account_delete_request_title),
                    onClick = { viewModel.view.openDeleteAccount() }
                )
            )
        }
        val appCategory = SettingsListItem.Category(stringResource(R.string.settings_screen_app_category), appItems)

        val termsItems = ArrayList<SettingsListItem.Entry>()
        termsItems.add(
            SettingsListItem.Entry.Text(
                title = stringResource(R.string.terms_of_use),
                onClick = { viewModel.view.openTermsOfUse() }
            )
        )
        termsItems.add(
            SettingsListItem.Entry.Text(
                title = stringResource(R.string.privacy_policy),
                onClick = { viewModel.view.openPrivacyPolicy() }
            )
        )
        val termsCategory =
            SettingsListItem.Category(stringResource(R.string.settings_screen_terms_category), termsItems)

        val contactItems = ArrayList<SettingsListItem.Entry>()
        contactItems.add(
            SettingsListItem.Entry.Text(
                title = stringResource(R.string.faq),
                onClick = {
                    val model = viewModel
                    model.viewModelScope.launch {
                        FaqClickAction(model)()
                    }
                }
            )
        )
        contactItems.add(
            SettingsListItem.Entry.Text(
                title = stringResource(R.string.contact_us),
                onClick = { viewModel.view.showAccountHeader() }
            )
        )
        contactItems.add(
            SettingsListItem.Entry.Text(
                title = stringResource(R.string.feedback),
                onClick = { viewModel.view.showFeedback() }
            )
        )
        val contactCategory =
            SettingsListItem.Category(stringResource(R.string.settings_screen_contact_category), contactItems)

        val categories = ArrayList<SettingsListItem.Category>()
        categories.add(adsCategory)
        categories.add(settingsCategory)
        categories.add(notesCategory)
        categories.add(birthdaysCategory)
        categories.add(appCategory)
        categories.add(termsCategory)
        categories.add(contactCategory)
        // Masking screenLayout with SCREENLAYOUT_SIZE_MASK keeps only the screen size class
        // (small, normal, large or xlarge). That size class is passed with the categories.
        SettingsCategoryList(categories, resources.configuration.screenLayout and android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK)
    }

    override fun onDestroy() {
        // The ads manager is released before super.onDestroy runs.
        getAdsManager().onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the picker's file path is saved; the restore flags are not part of the bundle.
        outState.putString("picker_path", filePicker!!.filePath)

        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(outState)
    }

    /**
     * Checks the purchase record for the remove-ads product. Nothing happens when the product id
     * or the IapHelper instance is null. RestoreResultCallback takes the result and forwards it
     * through the given listener.
     */
    override fun bindPurchaseCallback(listener: PurchaseCallback) {
        zq0.b(this, "In App Purchase", "Restore Purchase Button Clicked")
        val productId = skuRemoveAdsId
        if (productId != null) {
            IapHelper.getInstance()?.checkPurchaseRecord(this, productId, RestoreResultCallback(listener), true)
        }
    }

    /**
     * Starts the billing flow for the remove-ads product. If IapHelper has no instance, an error
     * is logged; a null product id skips everything silently.
     */
    override fun showUserProfile(listener: SettingsCallback2) {
        zq0.b(this, "In App Purchase", "Remove Ads Button Clicked")
        val productId = skuRemoveAdsId
        if (productId != null) {
            IapHelper.getInstance()?.launchBillingFlow(this, productId, listener)
                ?: AppLogger.error("IapHelper is NULL")
        }
    }

    /**
     * Returns the base class's jobs followed by two collectors, one for account settings and one
     * for the user profile. The scope must not be null, or the `!!` throws before any job is
     * added.
     */
    override suspend fun loadItems(scope: CoroutineScope?): List<Job> {
        val list = ArrayList<Job>()
        list.addAll(super.loadItems(scope))
        list.add(
            scope!!.launch {
                collectAccountSettings(this@SettingsActivity)
            }
        )
        list.add(
            scope.launch {
                collectUserProfile(this@SettingsActivity)
            }
        )
        return list
    }

    /**
     * Restarts Main2Activity as a fresh task with a message, so it shows its calendar-data notice.
     * Suppressing transitions on both sides of finish() keeps the swap from animating.
     */
    override fun onCalendarDataUpdated() {
        val intent = Intent(context, Main2Activity::class.java)
        intent.putExtra("MAIN_ACTIVITY_MESSAGE", "CALENDAR_DATA_UPDATED")
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TASK or
                Intent.FLAG_ACTIVITY_NO_ANIMATION
        )
        overridePendingTransition(0, 0)
        finish()
        overridePendingTransition(0, 0)
        startActivity(intent)
    }

    override fun navigateToBirthdays() {
        finish()
    }

    /**
     * Shows the notes backup destination choice. Device storage is listed first and cloud storage
     * second, and SettingsClickListener acts on the choice.
     */
    override fun hideLoading2() {
        logFirebaseEvent("Settings", "Pressed Backup Notes")
        val selections = ArrayList<String>()
        selections.add(getString(R.string.settings_screen_notes_birthdays_backup_into_device_storage))
        selections.add(getString(R.string.settings_screen_notes_birthdays_backup_into_cloud_storage))
        val onClickListener = SettingsClickListener(this)
        MultipleChoiceDialog.show(
            this,
            getString(R.string.settings_screen_notes_birthdays_backup_destination),
            selections,
            onClickListener
        )
    }

    /**
     * Called when a notes backup finishes. With an empty path only the event is logged and loading
     * is hidden. Otherwise the file is either shared or confirmed with a dialog.
     */
    override fun showRegionName(filePath: String) {
        val eventName: String? = "Calendar Notes"
        val eventHandleName: String? = "Calendar Notes - Backup Success"
        zq0.b(this, eventName, eventHandleName)
        hideLoading()
        if (!TextUtils.isEmpty(filePath)) {
            if (sharingBackup) {
                sharingBackup = false
                val file = File(filePath)
                if (file.exists()) {
                    // The URI is built with the multipicker FileProvider authority under this
                    // package. The intent grants read permission, so the receiving app can open
                    // the file without storage access.
                    val contentUri = FileProvider.getUriForFile(
                        this,
                        applicationContext.packageName + ".multipicker.fileprovider",
                        file
                    )
                    val shareIntent = ShareCompat.IntentBuilder.from(this)
                        .setType("application/rtf")
                        .setStream(contentUri)
                        .intent
                        .setAction(Intent.ACTION_SEND)
                        .setDataAndType(contentUri, "application/rtf")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivity(shareIntent)
                }
            } else {
                showInfoDialog(getString(R.string.settings_screen_notes_backup), getString(R.string.settings_screen_notes_backup_success))
            }
        }
    }

    /**
     * Turns the language array into a CharSequence array for AlertDialog.setItems. The
     * MultiDialogClickListener gets the same array to act on the tapped item.
     */
    override fun openLanguagePicker() {
        val items = resources.getStringArray(R.array.language_selections)
        val list = ArrayList<CharSequence>(items.size)
        for (item in items) {
            list.add(item)
        }
        val charArray = list.toTypedArray()
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.select_language)
        builder.setItems(charArray, MultiDialogClickListener(charArray, 3, this))
        builder.create().show()
    }

    override fun showAdsCategory() {
        zq0.b(this, "Settings", "Pressed Restore Notes")
        restoringNotes = true
        // Each path sets the picker to accept any MIME type and launches it. The picked file then
        // arrives in pickerCallback with restoringNotes set to true.
        if (Build.VERSION.SDK_INT <= 29) {
            filePicker!!.let {
                it.mimeType = "*/*"
                PickerLauncher.launch(it.launcher, it.requestCode)
            }
        } else {
            filePicker!!.let {
                it.mimeType = "*/*"
                PickerLauncher.launch(it.launcher, it.requestCode)
            }
        }
    }

    /**
     * Opens the account screen for a signed-in user and the login screen otherwise.
     * openAccountScreen and openRegionPicker both delegate here.
     */
    override fun showRestoreDialog() {
        if (isUserLoggedIn(context)) {
            startActivity(Intent(this, AccountActivity::class.java))
        } else {
            LoginActivity.start(this)
        }
    }

    /**
     * Opens the birthday picker, preset with the profile's birthday, which may be null, and the
     * given index. The dialog is skipped once state is saved, because committing a fragment after
     * that point throws IllegalStateException.
     */
    override fun setThemeIndex(index: Int) {
        val eventName: String? = "Settings"
        val eventHandleName: String? = "Birthday Button Clicked"
        zq0.b(this, eventName, eventHandleName)
        if (!supportFragmentManager.isStateSaved) {
            BirthdayPickerDialog.show(
                context,
                supportFragmentManager,
                index,
                viewModel.dataManager.userProfile?.birthday,
                BirthdayPickerCallback(this)
            )
        }
    }

    override fun showRemoveAdsPurchased() {
        val items = resources.getStringArray(R.array.theme_selections)
        val list = ArrayList<CharSequence>(items.size)
        for (item in items) {
            list.add(item)
        }
        val charArray = list.toTypedArray()
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.select_theme)
        builder.setItems(charArray, DialogActionClickListener(charArray, 4, this))
        builder.create().show()
    }

    /**
     * Records the check time, reads this build's versionCode and asks remote config for the latest
     * version through VersionChecker. A missing package or a remote-config error, including an
     * uninitialised client, reports the failure through onFetchFailed.
     */
    override fun showLogoutDialog() {
        zq0.b(this, "Settings", "Pressed App Version")
        showLoading()
        val context = context
        val versionCheckListener = VersionCheckCallback(this)
        PreferenceUtils.putLong(context, "lastCheckTime", System.currentTimeMillis())
        try {
            val versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
            // Huawei builds read the latest version from a separate key
            val remoteConfigKey =
                if ("google".equals("huawei", ignoreCase = true)) "latest_version_number_hms" else "latest_version_number"
            val callback = VersionChecker(versionCheckListener, versionCode)
            val remoteConfig = RemoteConfigProvider.client ?: throw RemoteConfigInitalisationException()
            remoteConfig.fetch(remoteConfigKey, callback)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            versionCheckListener.onFetchFailed()
        } catch (e: RemoteConfigException) {
            e.printStackTrace()
            versionCheckListener.onFetchFailed()
        }
    }

    override fun openDeleteAccount() {
        showDialog(
            getString(R.string.account_delete_request_title),
            getString(R.string.account_delete_request_message),
            getString(android.R.string.ok),
            getString(android.R.string.cancel),
            {
                // birthdayDataKey is reset to 0 on confirm even when nobody is signed in. A signed-in
                // user is signed out; the deletion request's helper is in no file (see README).
                PreferenceUtils.putLong(context, "birthdayDataKey", 0L)
                if (user != null) {
                    AuthSessionHelper.signOut(this, SettingsAuthCallback(this))
                }
            },
            null
        )
    }

    /**
     * Works like the delete-account confirmation. On OK the birthday data key is reset to 0, and
     * the user is signed out only if one is present. SettingsAuthCallback receives the sign-out
     * result.
     */
    override fun showSignOutPrompt() {
        showDialog(
            getString(R.string.account_screen_sign_out_prompt_title),
            getString(R.string.account_screen_sign_out_prompt_message),
            getString(android.R.string.ok),
            getString(android.R.string.cancel),
            {
                PreferenceUtils.putLong(this, "birthdayDataKey", 0L)
                if (user != null) {
                    val signOutListener = SettingsAuthCallback(this)
                    AuthSessionHelper.signOut(this, signOutListener)
                }
            },
            null
        )
    }

    /**
     * Opens the feedback dialog. Credentials, sender and recipient come from string resources, and
     * the sender name is the app name plus " User". Results go to feedbackListener.
     */
    override fun showFeedback() {
        val eventName: String? = "Settings"
        val eventHandleName: String? = "Pressed Feedback"
        zq0.b(this, eventName, eventHandleName)
        FeedbackHelper.showFeedbackDialog(context, getString(R.string.sparkpost_api_key), getString(R.string.sparkpost_sender_email), getString(R.string.app_name) + " User", getString(R.string.sparkpost_recipient_email), "", R.string.nc_utils_feedback, feedbackListener)
    }

    /**
     * Shows the rating dialog. A rating sent to the store opens the store listing, and a rating
     * sent to feedback opens a feedback dialog carrying that rating. The other two choices only
     * log.
     */
    override fun showRateUs() {
        val rateListener = object : RatingCallback {
            override fun onStoreRating(currentRating: Int) {
                AppLogger.log("onOpenMarket")
                RatingDialog.openMarket(context)
                zq0.b(this@SettingsActivity, "Rating", "Rated " + currentRating + " stars. Navigating to Play Store.")
            }

            override fun onFeedback(currentRating: Int) {
                AppLogger.log("onShowFeedbackDialog")
                zq0.b(this@SettingsActivity, "Rating", "Rated $currentRating stars. Requesting for feedback.")
                FeedbackHelper.showRatingFeedbackDialog(
                    context,
                    getString(R.string.sparkpost_api_key),
                    getString(R.string.sparkpost_sender_email),
                    getString(R.string.app_name) + " User",
                    getString(R.string.sparkpost_recipient_email),
                    currentRating,
                    feedbackListener
                )
            }

            override fun onAskLater() {
                AppLogger.log("onNoClicked")
                logFirebaseEvent("Rating", "No, thanks")
            }

            override fun onNoThanks() {
                AppLogger.log("onCancelClicked")
                logFirebaseEvent("Rating", "Cancel")
            }
        }

        val ratingHelper = RatingDialog(
            context,
            RatingState(5, rateListener)
        )
        // The "Pressed Rate Us" event is logged after the dialog is shown.
        ratingHelper.show(context)

        val eventName: String? = "Settings"
        val eventHandleName: String? = "Pressed Rate Us"
        zq0.b(this, eventName, eventHandleName)
    }

    /**
     * Reports a successful purchase restore. The dialog is skipped while finishing, but the ads
     * button state is refreshed in every case.
     */
    override fun showBackupSuccess() {
        if (!isFinishing) {
            showDialog(
                getString(R.string.restore_purchase_title),
                getString(R.string.restore_purchase_success),
                getString(android.R.string.ok),
                "",
                NoOpAction,
                NoOpAction
            )
        }
        viewModel.updateAdsButtonState()
    }

    override fun openPrivacyPolicy() {
        val eventName: String? = "Settings"
        val eventHandleName: String? = "Pressed Privacy Policy"
        zq0.b(this, eventName, eventHandleName)
        AppLinkUtils.showPrivacyPolicy(this)
    }

    override fun openTermsOfUse() {
        val eventName: String? = "Settings"
        val eventHandleName: String? = "Pressed Terms Of Use"
        zq0.b(this, eventName, eventHandleName)
        AppLinkUtils.showTermsOfUse(this)
    }

    /**
     * Shares a text message built from the share string and the app link through a system chooser.
     */
    override fun openNotificationSettings() {
        val eventName: String? = "Settings"
        val eventHandleName: String? = "Pressed Share"
        zq0.b(this, eventName, eventHandleName)
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message, getString(R.string.dynamic_link)))
        context.startActivity(Intent.createChooser(shareIntent, getString(R.string.share_dialog_title)))
    }

    override fun showNotificationWarning() {
        val eventName: String? = "Settings"
        val eventHandleName: String? = "Reminder Settings"
        zq0.b(this, eventName, eventHandleName)
        ReminderSettingsActivity(this)
    }

    /**
     * API 26 and later use the official notification-settings action with EXTRA_APP_PACKAGE. Older
     * versions use the literal action with package and uid extras instead.
     */
    override fun navigateBack() {
        logFirebaseEvent("Settings", "Notification Settings")
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= 26) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
        }
        context.startActivity(intent)
    }

    override fun openLogoutPrompt() {
        logFirebaseEvent("Settings", "Calendar Settings")
        startActivity(Intent(this, CalendarSettingsActivity::class.java))
    }

    /**
     * Ends a notes restore: logs success, hides the loading indicator shown in pickerCallback and
     * confirms with a dialog.
     */
    override fun refreshSettings() {
        logFirebaseEvent("Calendar Notes", "Calendar Notes - Restore Success")
        hideLoading()
        showInfoDialog(getString(R.string.settings_screen_notes_restore), getString(R.string.settings_screen_notes_restore_success))
    }

    override fun navigateToHomeScreenSettings() {
        logFirebaseEvent("Settings", "Home Screen Settings")
        startActivity(Intent(this, HomeSettingsActivity::class.java))
    }

    /**
     * Same launch as showAdsCategory, but it clears restoringNotes first, so pickerCallback runs a
     * birthdays restore.
     */
    override fun openBirthdayPicker() {
        zq0.b(this, "Settings", "Pressed Restore Birthdays")
        restoringNotes = false
        if (Build.VERSION.SDK_INT <= 29) {
            filePicker!!.let {
                it.mimeType = "*/*"
                PickerLauncher.launch(it.launcher, it.requestCode)
            }
        } else {
            filePicker!!.let {
                it.mimeType = "*/*"
                PickerLauncher.launch(it.launcher, it.requestCode)
            }
        }
    }

    override fun openReferral() {
        startActivity(Intent(this, ReferralActivity::class.java))
    }

    /**
     * Ends a birthdays restore: logs success, hides loading and confirms with a dialog.
     * showRestoreSuccess delegates here.
     */
    override fun openThemePicker() {
        logFirebaseEvent("Birthdays", "Birthdays - Restore Success")
        hideLoading()
        showInfoDialog(getString(R.string.settings_screen_birthdays_restore), getString(R.string.settings_screen_birthdays_restore_success))
    }

    override fun showAccountHeader() {
        val eventName: String? = "Settings"
        val eventHandleName: String? = "Pressed Contact Us"
        zq0.b(this, eventName, eventHandleName)
        // The subject reads "<app name> v<versionName> - <contact us>", for example "App v2.1 -
        // Contact us". If the package lookup fails, the subject stays just the app name.
        var widgetFragmentTitle = getString(R.string.app_name)
        try {
            widgetFragmentTitle = widgetFragmentTitle + " v" + context.packageManager.getPackageInfo(context.packageName, 0).versionName + " - " + context.getString(R.string.contact_us)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        ContactHelper.sendEmail(context, widgetFragmentTitle)
    }

    override fun openStore() {
        logFirebaseEvent("Settings", "Pressed More Apps")
        startActivity(Intent(context, PromoAppActivity::class.java))
    }

    /**
     * Reports that a restore found no purchase. As with showBackupSuccess, the dialog depends on
     * the activity not finishing, but the ads button is refreshed regardless.
     */
    override fun hideBackupProgress() {
        if (!isFinishing) {
            showMessageDialog(
                getString(R.string.restore_purchase_title),
                getString(R.string.restore_purchase_no_purchase_found),
                NoOpAction
            )
        }
        viewModel.updateAdsButtonState()
    }

    /**
     * Shows the birthdays backup destination choice with device storage first and cloud storage
     * second. MultiActionClickListener acts on the choice.
     */
    override fun showBackupDialog() {
        val eventName: String? = "Settings"
        val eventHandleName: String? = "Pressed Backup Birthdays"
        zq0.b(this, eventName, eventHandleName)
        val items = ArrayList<String>()
        items.add(getString(R.string.settings_screen_notes_birthdays_backup_into_device_storage))
        items.add(getString(R.string.settings_screen_notes_birthdays_backup_into_cloud_storage))
        val onClickListener = MultiActionClickListener(2, this)
        MultipleChoiceDialog.show(this, getString(R.string.settings_screen_notes_birthdays_backup_destination), items, onClickListener)
    }

    /**
     * Mirrors showRegionName for a birthdays backup, with the birthday-specific event and success
     * strings.
     */
    override fun showBackupResult(filePath: String) {
        val eventName: String? = "Birthdays"
        val eventHandleName: String? = "Birthdays - Backup Success"
        zq0.b(this, eventName, eventHandleName)
        hideLoading()
        if (!TextUtils.isEmpty(filePath)) {
            if (sharingBackup) {
                sharingBackup = false
                val file = File(filePath)
                if (file.exists()) {
                    val contentUri = FileProvider.getUriForFile(
                        this,
                        applicationContext.packageName + ".multipicker.fileprovider",
                        file
                    )
                    val shareIntent = ShareCompat.IntentBuilder.from(this)
                        .setType("application/rtf")
                        .setStream(contentUri)
                        .intent
                        .setAction(Intent.ACTION_SEND)
                        .setDataAndType(contentUri, "application/rtf")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivity(shareIntent)
                }
            } else {
                showInfoDialog(getString(R.string.settings_screen_birthdays_backup), getString(R.string.settings_screen_birthdays_backup_success))
            }
        }
    }

    /**
     * If ads are decided on (YES), only a message dialog is shown. Otherwise a password dialog is
     * built whose OK button passes the entered text to ConsumePasswordListener.
     */
    override fun bindConsumeCallback(listener: ConsumeCallback) {
        if (viewModel.shouldShowAds == AdsDecision.YES) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage("Current ShouldShowAds: YES").create().show()
        } else {
            // Test-only dialog for consuming the remove-ads purchase
            val positiveButton = ConsumePasswordListener(this, listener)
            val buttonText = getString(R.string.ok)
            val linearLayout = View.inflate(this, R.layout.dialog_input, null)
            val editText = linearLayout.findViewById(R.id.edit_text) as EditText
            editText.hint = "Password"
            editText.setText("")
            editText.inputType = 3
            val builder = AlertDialog.Builder(this)
                .setTitle("Consume Remove Ads")
                .setMessage("For testing purpose only.")
                .setView(linearLayout)
                .setCancelable(false)
            val onClickListener = InputDialogClickListener(positiveButton, linearLayout)
            builder.setPositiveButton(buttonText, onClickListener)
            builder.setNegativeButton(android.R.string.cancel, null)
            val dialog = builder.show()
            // The accent colour is applied after show(), because AlertDialog.getButton returns the
            // buttons only once the dialog has been created.
            val actionColor = ThemeColors.getAccentColor(this)
            val positiveButtonView = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            val negativeButtonView = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            positiveButtonView.setTextColor(actionColor)
            negativeButtonView.setTextColor(actionColor)
        }
    }

    /**
     * Thanks the user after a remove-ads purchase. As in the other purchase results, the ads
     * button is refreshed even if the dialog is skipped.
     */
    override fun enableRemoveAds() {
        if (!this.isFinishing) {
            showDialog(
                getString(R.string.remove_ads_thank_you_title),
                getString(R.string.remove_ads_thank_you_message),
                getString(android.R.string.ok),
                "",
                NoOpAction,
                NoOpAction
            )
        }
        viewModel.updateAdsButtonState()
    }

    override fun onUserChanged(user: YunoUser?) {
        viewModel.onUserChanged(user)
    }

    /**
     * The file picker gets the result first. Only results it does not handle reach super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (filePicker!!.handleActivityResult(requestCode, resultCode, data)) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Links the view model to this activity and creates the picker before anything that depends on
     * them runs. onResume and onRestoreInstanceState both depend on filePicker being set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.view = this

        PermissionManager.attach(this)
        filePicker = FilePicker(this, pickerMaxCount)
        zq0.c(this, "Settings Screen")

        val extras = intent.extras
        if (extras != null) {
            val extrasMessage = extras.getString("MAIN_ACTIVITY_MESSAGE")
            // The message is compared case-insensitively. The else-if chain stops at the first
            // match, so one notice at most is shown; an unknown or empty message shows none.
            if (!TextUtils.isEmpty(extrasMessage) && extrasMessage!!.compareTo("CHANGED_LANGUAGE", true) == 0) {
                AlertDialog.Builder(context).apply {
                    setTitle(R.string.language)
                    setMessage(R.string.language_changed)
                    setPositiveButton(R.string.ok, null)
                    create().show()
                }
            } else if (!TextUtils.isEmpty(extrasMessage) && extrasMessage!!.compareTo("CHANGED_THEME", true) == 0) {
                AlertDialog.Builder(context).apply {
                    setTitle(R.string.app_theme)
                    setMessage(R.string.theme_changed)
                    setPositiveButton(R.string.ok, null)
                    create().show()
                }
            } else if (!TextUtils.isEmpty(extrasMessage) && extrasMessage!!.compareTo("CALENDAR_DATA_UPDATED", true) == 0) {
                AlertDialog.Builder(context).apply {
                    setTitle(R.string.calendar_data)
                    setMessage(R.string.calendar_data_is_updated)
                    setPositiveButton(R.string.ok, null)
                    create().show()
                }
            } else if (!TextUtils.isEmpty(extrasMessage) && extrasMessage!!.compareTo("CHANGED_REGION", true) == 0) {
                AlertDialog.Builder(context).apply {
                    setTitle(R.string.region)
                    setMessage(R.string.calendar_updated)
                    setPositiveButton(R.string.ok, null)
                    create().show()
                }
            } else if (!TextUtils.isEmpty(extrasMessage) && extrasMessage!!.compareTo("FIXED_CALENDAR_ERROR", true) == 0) {
                showInfoDialog(getString(R.string.calendar_data), getString(R.string.calendar_error_fixed))
            }
        }
        val model = viewModel
        // DisplayContentAction runs in the view model's scope after the notice is queued.
        model.viewModelScope.launch {
            DisplayContentAction(model)()
        }
    }

    override fun showProgress() = showLoading()

    override fun showBackupProgress() = showLoading()

    override fun dismissDialog() = hideDialog()

    override fun openAccountScreen() = showRestoreDialog()

    override fun showSignInPrompt() = LoginActivity.start(this)

    override fun openRegionPicker() = showRestoreDialog()

    /**
     * A failed remove-ads purchase only refreshes the ads button state, as hideAdsCategory does.
     */
    override fun showRemoveAdsFailure() = viewModel.updateAdsButtonState()

    override fun hideAdsCategory() = viewModel.updateAdsButtonState()

    override fun showRestoreSuccess() = openThemePicker()

    companion object {
        // Starts this screen from the given activity without any extras, so onCreate shows no
        // notice.
        fun start(activity: Activity) {
            val intent = Intent(activity, SettingsActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
