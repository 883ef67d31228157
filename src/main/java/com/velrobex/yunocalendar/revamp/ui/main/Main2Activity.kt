/*
 * Hosts the app's main Compose screen and serves as the navigator and view that its view model and
 * screen callbacks call into. Most callbacks delegate to go-to methods that start other
 * activities, open the device calendar app or a web page, or route through navControllerNavigator.
 * onCreate handles one-shot launch extras and removes each after use: settings redirect messages,
 * a notification title and body, and a calendar cell key. It then schedules the reminder and
 * start-up WorkManager jobs, while onResume runs a chained data-version and ad-parameter check at
 * most once an hour. Interstitial ads gate exiting and some actions through pendingAction, which
 * onInterstitialAdClosed consumes.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.CalendarContract
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import auth.SignInResultHandler
import azan.AzanDialogFragment
import calendarselection.CalendarSelectionDialogFragment
import com.google.android.gms.internal.ads.er0
import com.google.android.gms.internal.ads.zq0
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.velrobex.a2048.activity.Play2048Activity
import com.velrobex.auth.YunoUser
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.activity.WebViewActivity
import com.velrobex.yunocalendar.datecalculator.activities.CalculateDurationActivity
import com.velrobex.yunocalendar.eventbus.ShowLoginStateEvent
import com.velrobex.yunocalendar.eventbus.UpdateDrawerHeaderEvent
import com.velrobex.yunocalendar.job.AppSetupWorker
import com.velrobex.yunocalendar.job.CheckCalendarDataVersionWorker
import com.velrobex.yunocalendar.job.CheckReminderWorker
import com.velrobex.yunocalendar.job.UpdateAdsLoadingParameterWorker
import com.velrobex.yunocalendar.model.GalleryItem
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import com.velrobex.yunocalendar.revamp.data.remote.model.Category
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import com.velrobex.yunocalendar.revamp.data.remote.model.FeaturedDiscovery
import com.velrobex.yunocalendar.revamp.ui.account.AccountActivity
import com.velrobex.yunocalendar.revamp.ui.almanac.AlmanacActivity
import com.velrobex.yunocalendar.revamp.ui.calendarevents.CalendarEventsActivity
import com.velrobex.yunocalendar.revamp.ui.discoverydetails.DiscoveryDetailsActivity
import com.velrobex.yunocalendar.revamp.ui.discoverylist.DiscoveryListActivity
import com.velrobex.yunocalendar.revamp.ui.discoverysearch.DiscoverySearchActivity
import com.velrobex.yunocalendar.revamp.ui.flightsearch.FlightSearchActivity
import com.velrobex.yunocalendar.revamp.ui.holiday.MainHolidayActivity
import com.velrobex.yunocalendar.revamp.ui.login.LoginActivity
import com.velrobex.yunocalendar.revamp.ui.notes.MainNotesActivity
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewPagerActivity
import com.velrobex.yunocalendar.revamp.ui.referral.ReferralActivity
import com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.regionpicker.RegionAdditionalInfoRegionPickerActivity
import com.velrobex.yunocalendar.revamp.ui.remindersettings.ReminderSettingsActivity
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity
import com.velrobex.yunocalendar.revamp.ui.solarterm.SolarTermsActivity
import com.velrobex.yunocalendar.revamp.ui.splash.SplashActivity
import com.velrobex.yunolibrary.ui.base.auth.BaseAuthIapAdsComposeActivity
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import app.ui.theme.AppColors
import androidx.compose.foundation.isSystemInDarkTheme
import ui.base.BaseComposeViewModel
import com.google.gson.Gson
import com.google.firebase.database.FirebaseDatabase
import birthday.BirthdayDateHelper
import dagger.hilt.android.AndroidEntryPoint
import datepicker.CalendarDateSetListener
import dateutil.DateUtil
import feedback.FeedbackListener
import feedback.FeedbackUtil
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mainscreen.CalendarSelectionListener
import mainscreen.LocalDateSetListener
import mainscreen.Main2Navigator
import mainscreen.SetupDialogCallback
import message.MessageUtil
import navigation.BirthdayNavOptions
import navigation.NavControllerNavigator
import navigation.NotesNavOptions
import notification.NotificationDialogFragment
import notificationchannel.NotificationChannelHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permission.PermissionUtil
import app.prefs.PreferenceUtils
import app.rating.RatingState
import app.rating.RatingDialog
import app.rating.RatingCallback
import region.RegionDialogClickListener
import app.navigation.NavRoute
import app.datepicker.showBirthdayPicker
import signin.SignInUtil
import utils.LastLoginValueEventListener
import utils.ThemeUtil
import app.theme.ThemeManager
import logging.AppLogger
import reporting.ErrorReporter
import app.calendar.agenda.BirthdayEventData
import app.main.continuation.HomePageView

/**
 * onCreate assigns this activity as the view model's navigator and view, so the view model's calls
 * into Main2Navigator and HomePageView land in the methods below.
 */
@AndroidEntryPoint
class Main2Activity : BaseAuthIapAdsComposeActivity<Main2ViewModel>(), Main2Navigator, HomePageView, notesnav.NotesComposeNavigator {

    /**
     * Resolved from the activity's generated component on first access and reused afterwards.
     * Date, calendar-cell, notes, birthday and events navigation all go through this object.
     */
    val navControllerNavigator: NavControllerNavigator by lazy {
        (generatedComponent() as app.di.ActivityComponent).appComponent.httpBasicAuthApiServiceProvider.get()
    }

    /**
     * The JVM name keeps this property's generated getter from clashing with the overridden
     * getViewModel() below, which would otherwise share the same JVM signature.
     */
    @get:JvmName("main2ViewModel")
    private val viewModel: Main2ViewModel by viewModels()

    /**
     * The base class reaches the Hilt-provided view model through this override.
     */
    override fun getViewModel(): Main2ViewModel = viewModel

    override fun setupViewModel() {}

    override fun clearSessionData() {}

    /**
     * The base banner uses the same unit as the home banner, read from resources by
     * getHomeBannerAdUnitId.
     */
    override fun getBannerAdUnitId(): String = getHomeBannerAdUnitId()

    /** The exit interstitial is shown by requestExit, not loaded by the base as a gate. */
    override fun getInterstitialAdUnitId(): String? = null

    /**
     * Signed-in state changes take the same path as a fresh user load: the drawer header is
     * refreshed and, for a non-null user, the last-login record is read.
     */
    override fun onUserChanged(user: YunoUser?) = onUserDataLoaded(user)

    /**
     * Follows the system dark-mode setting, not the app theme preference that the date pickers
     * read through ThemeUtil. ScreenContent applies this Material 3 scheme around the whole
     * screen.
     */
    @Composable
    override fun getScaffoldState(): ColorScheme =
        if (isSystemInDarkTheme()) AppColors.darkColors() else AppColors.lightColors()

    /**
     * Returns the Material 2 colors of whatever MaterialTheme encloses the call, so it adds no
     * palette of its own.
     */
    @Composable
    override fun getColors(): androidx.compose.material.Colors = androidx.compose.material.MaterialTheme.colors

    @Composable
    override fun getShapes(): androidx.compose.material.Shapes = androidx.compose.material.MaterialTheme.shapes

    @Composable
    override fun ScreenContent() {
        // Only a Material 3 scheme is set here, so Material 2 components inside keep the default
        // Material 2 theme.
        MaterialTheme(colorScheme = getScaffoldState()) {
            // Passes this activity's view model, which Content then casts back to Main2ViewModel.
            Content(viewModel)
        }
    }

    /**
     * Kept so that a result with request code 5591 can be forwarded to the dialog. showAzanDialog
     * sets it to null when the dialog is already showing or fails to show.
     */
    private var azanDialogFragment: AzanDialogFragment? = null
    /**
     * Starts at 0, so the first onResume of each activity instance always passes the hourly check.
     * A recreated instance also starts again at 0.
     */
    private var lastDataCheckTime: Long = 0L
    /**
     * One hour, 3,600,000 ms. Resuming at 10:00 runs the check, resuming at 10:30 skips it, and
     * resuming at 11:01 runs it again.
     */
    private val dataCheckIntervalMillis = TimeUnit.HOURS.toMillis(1)
    /**
     * Used by goToCalendarEventsScreen. Each acceptance opens CalendarEventsActivity, and only the
     * first acceptance in this instance also reinitialises the personalised ads manager.
     */
    private val calendarPermissionCallback = object : PermissionUtil.PermissionCallback {
        override fun onPermissionDenied() {
            AppLogger.error("Access Calendar Permission: onPermissionDenied()")
        }

        override fun onPermissionAccepted() {
            // This guard limits the ads manager reinitialisation to once per activity instance,
            // however often the permission is accepted.
            if (!isRequestedCalendarPermission) {
                isRequestedCalendarPermission = true
                viewModel.reinitialisePersonalisedAdsManger()
            }
            startActivity(
                Intent(this@Main2Activity.context, CalendarEventsActivity::class.java)
            )
        }
    }

    /**
     * Set only by the calendar permission callback above and never reset, so it lives exactly as
     * long as this activity instance.
     */
    private var isRequestedCalendarPermission: Boolean = false
    /**
     * An action waiting for an interstitial to close. A null value tells onInterstitialAdClosed
     * that the ad was the exit ad and the app should exit.
     */
    private var pendingAction: (() -> Unit)? = null
    /**
     * Provides the initial date for showDatePicker. It is read but not changed here, so it holds
     * the time at which this activity was created.
     */
    private val calendar = Calendar.getInstance() // for date picker
    private var isDatePickerPending = true

    /**
     * Passed to FeedbackUtil from the rating dialog's onFeedback. Each outcome is logged and sent
     * as a "Feedback" event, and the error paths report only when the exception's text is not
     * empty.
     */
    private val feedbackListener = object : FeedbackListener {
        override fun onFeedbackViaPhoneEmailClient() {
            AppLogger.d("onFeedbackViaPhoneEmailClient")
            logFirebaseEvent("Feedback", "Feedback via Email Client")
        }

        override fun onFeedbackAnonymouslyError(e: Throwable) {
            if (!TextUtils.isEmpty(e.toString())) {
                AppLogger.d("onFeedbackAnonymouslyError error: $e")
                logFirebaseEvent("Feedback", "Feedback Anonymously Error: $e")
            }
        }

        override fun onFeedbackNonAnonymouslySuccess(email: String) {
            AppLogger.d("onFeedbackNonAnonymouslySuccess email: $email")
            logFirebaseEvent("Feedback", "Feedback Non-Anonymously Success: $email")
        }

        override fun onFeedbackAnonymouslySuccess() {
            AppLogger.d("onFeedbackAnonymouslySuccess")
            logFirebaseEvent("Feedback", "Feedback Anonymously Success")
        }

        // Unlike the other outcomes, a missing package is reported through zq0.b and not
        // logFirebaseEvent, under the same "Feedback" category.
        override fun onError(e: PackageManager.NameNotFoundException) {
            if (!TextUtils.isEmpty(e.toString())) {
                AppLogger.d("onError: $e")
                zq0.b(this@Main2Activity, "Feedback", "Error: $e")
            }
        }
    }

    @Composable
    override fun Content(viewModel: BaseComposeViewModel<*, *>) {
        // The cast assumes the base passes this activity's own Main2ViewModel, which is what
        // ScreenContent does.
        renderContent(viewModel as Main2ViewModel)
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable
    fun renderContent(viewModel: Main2ViewModel) {
        // An Expanded width class sets MainNavHost's wide-layout flag to true. Compact and Medium
        // widths set it to false.
        val windowSizeClass = calculateWindowSizeClass(this)

        // The arguments are positional and unnamed, so their order must match MainNavHost's
        // parameter list. Several of the lambdas take a single String, so swapping the almanac and
        // flight-search handlers, for example, would still compile but would open the wrong
        // screen.
        MainNavHost(
            viewModel,
            windowSizeClass.widthSizeClass == WindowWidthSizeClass.Expanded,
            {
                // An external app opens the print site when any app can handle the URL. Otherwise
                // the in-app WebViewActivity loads it from the "urlKey" extra.
                val printWebsite = getString(R.string.app_print_website)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(printWebsite))
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                } else {
                    val webViewIntent = Intent(this, WebViewActivity::class.java)
                    webViewIntent.putExtra("urlKey", printWebsite)
                    startActivity(webViewIntent)
                }
            },
            { fd: CalvoRioItem ->
                try {
                    // CalvoRioItem months are 1-based and Calendar.MONTH is 0-based, hence the -1:
                    // month 3 becomes 2, Calendar.MARCH. The hour and minute stay at the current
                    // time.
                    val calendar = Calendar.getInstance().apply {
                        set(Calendar.YEAR, fd.year)
                        set(Calendar.MONTH, fd.month - 1)
                        set(Calendar.DAY_OF_MONTH, fd.day)
                    }
                    // Asks the calendar app to create an all-day event titled with the item's
                    // title. The begin time carries the item's date with the current time of day.
                    val intent = Intent(Intent.ACTION_INSERT)
                        .setData(CalendarContract.Events.CONTENT_URI)
                        .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
                        .putExtra(
                            CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendar.timeInMillis
                        )
                        .putExtra(CalendarContract.Events.TITLE, fd.title)
                    startActivity(intent)

                    // The flag is set only when startActivity returned without throwing, because
                    // the catch below skips this line.
                    viewModel.isCalendarProviderOpened = true
                } catch (e: ActivityNotFoundException) {
                    // Reached when no installed app handles ACTION_INSERT for calendar events.
                    MessageUtil.showToast(R.string.calendar_app_missing, this)
                }
            },
            {
                // Logs the tap under the calendar cell details category before opening the
                // reminder settings.
                zq0.b(
                    this,
                    "Calendar Cell Details Dialog",
                    "Pressed Reminder Settings"
                )
                ReminderSettingsActivity(this)
            },
            EmptyBirthdayEventHandler,
            { pickedCellDateData: String ->
                zq0.b(
                    this, "Calendar Cell Details Dialog", "Pressed Almanac"
                )
                // Forwards the cell's date string unchanged to the almanac screen.
                AlmanacActivity.start(this, pickedCellDateData)
            },
            { calendarEvent ->
                try {
                    // Opens an existing event by its content URI, built from the event ID. The
                    // begin and end extras tell the calendar app which occurrence to show, so
                    // repeating events open at the tapped instance.
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        val uri = ContentUris.withAppendedId(
                            CalendarContract.Events.CONTENT_URI, calendarEvent.ncCalendarEvent.eventId
                        )
                        data = uri
                        putExtra(
                            CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendarEvent.ncCalendarEvent.beginTime
                        )
                        putExtra(
                            CalendarContract.EXTRA_EVENT_END_TIME, calendarEvent.ncCalendarEvent.endTime
                        )
                    }.apply {
                        // Assigning flags replaces any flags already on the intent, leaving only
                        // NEW_TASK.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    startActivity(intent)

                    // As in the insert lambda, the flag is set only after a successful launch.
                    viewModel.isCalendarProviderOpened = true
                } catch (e: ActivityNotFoundException) {
                    MessageUtil.showToast(R.string.calendar_app_missing, this)
                }
            },
            { pickedCellDateData: String ->
                zq0.b(
                    this, "Calendar Cell Details Dialog", "Pressed Find Flights"
                )
                // Forwards the cell's date string unchanged to the flight search.
                FlightSearchActivity.start(this, pickedCellDateData)
            },
            { cellDate: String ->
                PermissionUtil.requestCalendarPermission(
                    context,
                    AddToCalendarListener(cellDate, this@Main2Activity, viewModel)
                )
            },
            {
                // A pull-to-refresh-style request: the calendar permission is asked first, and
                // RefreshListener receives the result with the view model.
                PermissionUtil.requestCalendarPermission(context, RefreshListener(viewModel))
            },
            ::onRegionTextClicked,
            {
                // Closes the main screen when the navigation host reports that it is done.
                finish()
            }
        )
    }

    /**
     * Order matters here. The navigator and view must be set before any code below can trigger
     * view-model callbacks, and the later sections may return early or hand over to another
     * activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.navigator = this
        viewModel.view = this
        zq0.c(this, "Home Screen")
        // Used only by the first branch. The other branches call intent.removeExtra directly, with
        // the same effect.
        fun removeIntent() = intent.removeExtra("MAIN_ACTIVITY_MESSAGE")
        // Inside run, getString reads from the extras Bundle, while intent still refers to the
        // activity's intent. Removing extras there stops later reads of the intent from acting on
        // them twice.
        intent.extras?.run {
            val changeSettingsMessage: String? = getString("MAIN_ACTIVITY_MESSAGE")
            // Only the first matching branch runs, and matching ignores case, so "changed_region"
            // is treated like "CHANGED_REGION". A null or empty message matches no branch, because
            // the !! is reached only after the emptiness check has passed.
            when {
                !TextUtils.isEmpty(changeSettingsMessage) && changeSettingsMessage!!.equals(
                    "CHANGED_LANGUAGE", ignoreCase = true
                ) -> {
                    removeIntent()
                    // Hands the language change over to SettingsActivity. This activity is not
                    // finished here, so the rest of onCreate still runs.
                    val mainActIntent = Intent(context, SettingsActivity::class.java).apply {
                        putExtra("MAIN_ACTIVITY_MESSAGE", "CHANGED_LANGUAGE")
                        addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_NO_ANIMATION
                        )
                    }.apply {
                        // Intent has no overridePendingTransition, so this call resolves to the
                        // enclosing activity through the outer receiver. It is made before
                        // startActivity.
                        overridePendingTransition(0, 0)
                    }
                    startActivity(mainActIntent)
                }
                !TextUtils.isEmpty(changeSettingsMessage) && changeSettingsMessage!!.equals(
                    "CHANGED_REGION", ignoreCase = true
                ) -> {
                    intent.removeExtra("MAIN_ACTIVITY_MESSAGE")
                    // Same hand-over as the language branch, for a region change.
                    val mainActIntent = Intent(context, SettingsActivity::class.java).apply {
                        putExtra("MAIN_ACTIVITY_MESSAGE", "CHANGED_REGION")
                        addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_NO_ANIMATION
                        )
                    }.apply {
                        overridePendingTransition(0, 0)
                    }
                    startActivity(mainActIntent)
                }
                !TextUtils.isEmpty(changeSettingsMessage) && changeSettingsMessage!!.equals(
                    "FIXED_CALENDAR_ERROR", ignoreCase = true
                ) -> {
                    intent.removeExtra("MAIN_ACTIVITY_MESSAGE")
                    // The only branch that goes to SplashActivity instead of SettingsActivity.
                    val mainActIntent = Intent(context, SplashActivity::class.java).apply {
                        putExtra("MAIN_ACTIVITY_MESSAGE", "FIXED_CALENDAR_ERROR")
                        addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_NO_ANIMATION
                        )
                    }.apply {
                        overridePendingTransition(0, 0)
                    }
                    startActivity(mainActIntent)
                    // The only branch that finishes this activity, so the splash screen replaces
                    // it. Code after the when block still runs in this instance, because finish
                    // does not return from onCreate.
                    finish()
                }
                !TextUtils.isEmpty(changeSettingsMessage) && changeSettingsMessage!!.equals(
                    "CHANGED_THEME", ignoreCase = true
                ) -> {
                    // The stored theme is applied before the hand-over, so the settings screen
                    // starts with the new theme.
                    ThemeManager.applyTheme(viewModel.dataManager.getAppTheme())
                    intent.removeExtra("MAIN_ACTIVITY_MESSAGE")
                    val mainActIntent = Intent(context, SettingsActivity::class.java).apply {
                        putExtra("MAIN_ACTIVITY_MESSAGE", "CHANGED_THEME")
                        addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_NO_ANIMATION
                        )
                    }.apply {
                        overridePendingTransition(0, 0)
                    }
                    startActivity(mainActIntent)
                }
                !TextUtils.isEmpty(changeSettingsMessage) && changeSettingsMessage!!.equals(
                    "CALENDAR_DATA_UPDATED", ignoreCase = true
                ) -> {
                    intent.removeExtra("MAIN_ACTIVITY_MESSAGE")
                    // Same hand-over, for a calendar data update.
                    val mainActIntent = Intent(context, SettingsActivity::class.java).apply {
                        putExtra("MAIN_ACTIVITY_MESSAGE", "CALENDAR_DATA_UPDATED")
                        addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_NO_ANIMATION
                        )
                    }.apply {
                        overridePendingTransition(0, 0)
                    }
                    startActivity(mainActIntent)
                }
            }

            /**
             * If these are present, show custom dialog
             */
            val title = getString("title")
            // A custom dialog needs both a title and a body. The image and website URLs are
            // optional.
            val body = getString("body")
            val imageUrl: String? = getString("imageUrl")
            val websiteUrl: String? = getString("websiteUrl")
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(body)) {
                // With neither an image nor a website, a plain message dialog is enough.
                if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(websiteUrl)) {
                    showMessageDialog(title, body, null)
                } else {
                    val manager: FragmentManager = supportFragmentManager
                    try {
                        val fragmentTransaction = manager.beginTransaction()
                        // The tag lookup keeps a second notification dialog from stacking on one
                        // that is already shown.
                        if (manager.findFragmentByTag("NotificationDFrgmt") == null) {
                            fragmentTransaction.addToBackStack(null)
                            NotificationDialogFragment.newInstance(
                                title,
                                body,
                                imageUrl,
                                websiteUrl,
                                NotificationDismissListener()
                            ).show(fragmentTransaction, "NotificationDFrgmt")
                        }
                    } catch (e: IllegalStateException) {
                        // Thrown when the fragment transaction cannot be committed, for example
                        // after the state has been saved. The dialog is then skipped.
                        e.printStackTrace()
                    }
                }
                // All four keys are cleared whether or not the dialog actually showed, so the same
                // notification is not shown again.
                intent.removeExtra("title")
                intent.removeExtra("body")
                intent.removeExtra("imageUrl")
                intent.removeExtra("websiteUrl")
                // run is inline, so this return leaves onCreate itself. On a launch that carries a
                // notification, the calendar cell navigation, the WorkManager scheduling and the
                // update checks below are all skipped.
                return
            }

            // Reads the activity's intent again instead of the Bundle receiver. Either way the
            // value comes from the same extra key.
            val viewCalendarCell: String? =
                this@Main2Activity.intent.extras?.getString("VIEW_CALENDAR_CELL")
            AppLogger.d("onCreate viewCalendarCell: $viewCalendarCell")
            if (!viewCalendarCell.isNullOrBlank()) {
                intent.removeExtra("VIEW_CALENDAR_CELL")
                // Navigate after a short delay so the navigation host is ready
                er0.e().launch(kotlinx.coroutines.Dispatchers.Main) {
                    delay(1000)
                    val navigator = navControllerNavigator
                    // A key that DateUtil cannot turn into a calendar yields null, and the
                    // navigation is then skipped without an error.
                    val calendar = DateUtil.dateKeyToCalendar(viewCalendarCell)
                    if (calendar != null) {
                        navigator.navigateToCalendar(calendar)
                    }
                }
            }
        }

        try {
            // Cancel the legacy reminder job
            WorkManager.getInstance(viewModel.dataManager.getContext())
                .cancelAllWorkByTag("CheckReminderJobTag")
        } catch (e: Exception) {
            // Any failure in the cancellation is printed and reported, and scheduling continues,
            // so the new worker below is still queued.
            e.printStackTrace()
            ErrorReporter.logException(e)
        }

        val reminderContext = viewModel.dataManager.getContext()
        // Runs every 60 minutes within a 45-minute flex window, so each run may start anywhere
        // from minute 15 to minute 60 of its period. Constraints.NONE lets it run without a
        // network connection.
        val workRequest =
            PeriodicWorkRequestBuilder<CheckReminderWorker>(60, TimeUnit.MINUTES, 45, TimeUnit.MINUTES)
                .setConstraints(Constraints.NONE)
                .build()
        // KEEP leaves an existing schedule under this name untouched, so opening the screen again
        // does not reset the hourly period.
        WorkManager.getInstance(reminderContext).enqueueUniquePeriodicWork(
            "CheckReminderWorker",
            ExistingPeriodicWorkPolicy.KEEP,
            workRequest
        )
        // The app's start-up work (push topic; for a signed-in user the profile, settings, notes and
        // birthdays). KEEP leaves one that is still waiting, so repeated starts don't stack it.
        WorkManager.getInstance(reminderContext).enqueueUniqueWork(
            "AppSetupWorker", ExistingWorkPolicy.KEEP, OneTimeWorkRequestBuilder<AppSetupWorker>().build()
        )

        // The update check and the product-variant check below both run on every onCreate that
        // does not return early for a notification.
        viewModel.checkForAllNewUpdate()

        viewModel.checkForValidProductVariantAsync()
    }

    /**
     * The reload check comes first, so a recreate is requested before the hourly work is
     * considered.
     */
    override fun onResume() {
        super.onResume()

        viewModel.run {
            if (userDataModel.value.needReloadCalendarData) {
                // recreate() does not return early, so the rest of onResume still runs in this
                // instance, and the new instance starts with lastDataCheckTime at 0.
                recreate()
            }
        }

        // Example: a resume 59 minutes after the last check is skipped, and one 61 minutes after
        // it queues the work again.
        if (System.currentTimeMillis() - lastDataCheckTime > dataCheckIntervalMillis) {
            lastDataCheckTime = System.currentTimeMillis()

            // Both workers wait until the device has a connected network.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val checkCalendarDataVersionRequest = OneTimeWorkRequestBuilder<CheckCalendarDataVersionWorker>()
                .setConstraints(constraints)
                .build()
            // The 800 ms delay counts from the moment this request becomes runnable, which is
            // after the version check in the chain has finished.
            val updateAdsLoadingParameterRequest = OneTimeWorkRequestBuilder<UpdateAdsLoadingParameterWorker>()
                .setInitialDelay(
                    800, TimeUnit.MILLISECONDS
                )
                .setConstraints(constraints)
                .build()
            // APPEND adds this chain after any work already queued under the same name instead of
            // replacing it. The ad-parameter request runs only after the version check succeeds.
            WorkManager.getInstance(this)
                .beginUniqueWork(
                    "CheckCalendarDataVersionWorker",
                    ExistingWorkPolicy.APPEND,
                    checkCalendarDataVersionRequest
                ).then(updateAdsLoadingParameterRequest)
                .enqueue()
        }
    }

    /**
     * Handles a calendar-cell key sent to an already running instance. It navigates straight away,
     * without the one-second delay used in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val viewCalendarCell = intent.extras?.getString("VIEW_CALENDAR_CELL")
        AppLogger.d("onNewIntent viewCalendarCell: $viewCalendarCell")
        if (!viewCalendarCell.isNullOrBlank()) {
            // The extra is removed from the delivered intent, so a later read of that intent does
            // not navigate again.
            intent!!.removeExtra("VIEW_CALENDAR_CELL")
            val navigator = navControllerNavigator
            val calendar = DateUtil.dateKeyToCalendar(viewCalendarCell)
            if (calendar != null) {
                navigator.navigateToCalendar(calendar)
            }
        }
    }

    /**
     * A sticky event would be delivered again on the next registration, so it is removed first.
     * The ads manager is reset before the login message is shown.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowLoginStateEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        getAdsManager().reset()
        val toast = Toast.makeText(this, event.message, Toast.LENGTH_LONG)
        // Places the toast at the top of the screen, 100 pixels down.
        toast.setGravity(Gravity.TOP, 0, 100)
        toast.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes 5550 and 5560 are handled the same way. A "calCell" value of "20240305"
        // parses to YEAR 2024 and MONTH 2, and navigateToDate receives 2024, 3 and 5 because it
        // takes 1-based months.
        if (requestCode == 5550 && data != null && resultCode == RESULT_OK) {
            // A missing "calCell" defaults to an empty string, and the isEmpty check then skips
            // navigation.
            val date: String = data.extras!!.getString("calCell", "")
            if (!TextUtils.isEmpty(date)) {
                // Locale.US keeps the yyyyMMdd pattern independent of the device locale.
                val inputDate: Date = SimpleDateFormat("yyyyMMdd", Locale.US).parse(date)!!
                val cal = GregorianCalendar()
                cal.time = inputDate
                navControllerNavigator.navigateToDate(
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH) + 1,
                    cal.get(Calendar.DAY_OF_MONTH)
                )
            }
        } else if (requestCode == 5560 && data != null && resultCode == RESULT_OK) {
            val date: String = data.extras!!.getString("calCell", "")
            if (!TextUtils.isEmpty(date)) {
                val inputDate: Date = SimpleDateFormat("yyyyMMdd", Locale.US).parse(date)!!
                val cal = GregorianCalendar()
                cal.time = inputDate
                navControllerNavigator.navigateToDate(
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH) + 1,
                    cal.get(Calendar.DAY_OF_MONTH)
                )
            }
        } else if (requestCode == 5551 && data != null && resultCode == RESULT_OK) {
            // Defaults to the current year when the result has no "year" extra.
            val year = data.extras!!.getInt("year", Calendar.getInstance().get(Calendar.YEAR))
            MainNotesActivity.start(this, year, false)
        } else if (requestCode == 5591 && resultCode == RESULT_OK) {
            // Unlike the other codes, 5591 does not require data to be non-null. The result is
            // forwarded only while the held dialog exists and is not detached, and any exception
            // it throws is printed and ignored.
            val fragment = azanDialogFragment
            if (fragment != null && !fragment.isDetached) {
                try {
                    fragment.onActivityResult(requestCode, resultCode, data)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    override fun goToVendorWebsite() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://discover.example/vendor")))
    }

    /**
     * Formats today as yyyyMMdd in Locale.US, so the digits stay ASCII on any device locale, and
     * opens the almanac for that date.
     */
    override fun handleOnCalendarShowTodayHomeScreen() {
        val df = SimpleDateFormat("yyyyMMdd", Locale.US)
        val date: Date = Calendar.getInstance().time
        val todayDate: String = df.format(date)
        AlmanacActivity.start(this, todayDate)
    }

    override fun goToEvent(ncCalendarEvent: NcCalendarEvent) {
        try {
            // Here the flag is set before startActivity, so it stays true even when no app can
            // open the event. The route through MainNavHost sets it only after a successful
            // launch.
            viewModel.isCalendarProviderOpened = true
            val intent = Intent(Intent.ACTION_VIEW).apply {
                val uri =
                    ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, ncCalendarEvent.eventId)
                data = uri
                putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, ncCalendarEvent.beginTime)
                putExtra(CalendarContract.EXTRA_EVENT_END_TIME, ncCalendarEvent.endTime)
            }.apply {
                // Replaces all existing flags with NEW_TASK, as in the MainNavHost event lambda.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showMessage(R.string.calendar_app_missing)
        }
    }

    override fun goToHolidayScreen() {
        // Without a month or day extra, the holiday screen receives only the current year.
        val mainHolidayIntent = Intent(this, MainHolidayActivity::class.java).apply {
            putExtra("year", Calendar.getInstance().get(Calendar.YEAR))
        }
        // SINGLE_TOP reuses a MainHolidayActivity already at the top of the stack instead of
        // creating another.
        mainHolidayIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(mainHolidayIntent)
    }

    override fun goToHolidayScreen(item: CalvoRioItem) {
        val mainHolidayIntent = Intent(this, MainHolidayActivity::class.java).apply {
            // The item's month goes through as it is, 1-based, with no conversion to Calendar's
            // 0-based months.
            putExtra("year", item.year)
            putExtra("month", item.month)
            putExtra("day", item.day)
        }
        mainHolidayIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(mainHolidayIntent)
    }

    override fun goToSolarTermsScreen() {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // Always opens the solar terms screen for the current year.
        val intent = Intent(this, SolarTermsActivity::class.java).apply {
            putExtra("year", year)
        }
        startActivity(intent)
    }

    override fun goToFlightSearchScreen() {
        val flightSearchIntent = Intent(this, FlightSearchActivity::class.java).apply {
            // Marks the flight search as opened from the home screen and not from the interactive
            // calendar.
            putExtra("IS_FROM_INTERACTIVE_CALENDAR_SCREEN", false)
        }
        startActivity(flightSearchIntent)
    }

    override fun goToRegionAdditionalInfoRegionPicker(data: RegionAdditionalInfo?) {
        zq0.b(this, "Action", "RegionAdditionInfo Pick")
        // A null data value is still logged under "Action" but opens nothing.
        if (data != null) RegionAdditionalInfoRegionPickerActivity.launchWithoutIndex(this, data)
    }

    override fun goToRegionAdditionalInfoGalleryViewerScreen(currentRegion: GalleryItem) {
        zq0.b(this, "Action", "RegionAdditionInfo View")
        // Shows a gallery of exactly one item, starting at index 0.
        PhotoViewPagerActivity.launch(
            this,
            arrayListOf<GalleryItem>().apply { add(currentRegion) },
            0,
            true,
            true,
            true
        )
    }

    override fun goToSettingsScreen() {
        SettingsActivity.start(this)
    }

    override fun onRegionTextClicked(currentRegionToShow: Region) {
        // The dialog lists the entries of array_regions_include_all in resource order. The tapped
        // position is passed to RegionDialogClickListener together with the value 1 and the
        // current region.
        val stringArray = resources.getStringArray(R.array.array_regions_include_all)
        val optionMap = ArrayList<CharSequence>(stringArray.size)
        for (option in stringArray) {
            optionMap.add(option)
        }
        val builder = AlertDialog.Builder(context).apply {
            setTitle(R.string.select_region)
            setItems(
                optionMap.toTypedArray(),
                RegionDialogClickListener(this@Main2Activity, 1, currentRegionToShow)
            )
        }
        builder.create().show()
    }

    override fun goToReminderSettingsScreen() {
        ReminderSettingsActivity(this)
    }

    override fun checkCalendarPermission() {
        val model = viewModel
        // Both calendar permissions must be granted for the result to count as granted.
        val permissions = arrayOf(
            "android.permission.READ_CALENDAR",
            "android.permission.WRITE_CALENDAR"
        )
        // 1: granted, 2: denied, 3: denied without rationale
        var permissionState = 1
        // Below API 23 permissions are granted at install time, so the state stays 1.
        if (Build.VERSION.SDK_INT >= 23) {
            for (permission in permissions) {
                // For each missing permission: without a rationale to show, the state becomes 3
                // and the loop stops; otherwise the state becomes 2 and the next permission is
                // checked. Example: READ granted and WRITE denied with a rationale gives 2, and
                // hasCalendarPermission becomes false.
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        permissionState = 3
                        break
                    }
                    permissionState = 2
                }
            }
        }
        // Only "granted" versus anything else matters here. States 2 and 3 both produce false.
        model.hasCalendarPermission = permissionState == 1
        // hasCalendarPermission is assigned before this flag flips, so code reacting to
        // calendarPermissionChecked reads the updated value.
        model.calendarPermissionChecked.update { true }
    }

    override fun showCalendarSelectionDialog() {
        // The calendar selection dialog opens only after the calendar permission is accepted. A
        // denial does nothing.
        PermissionUtil.requestCalendarPermission(
            this,
            object : PermissionUtil.PermissionCallback {
                override fun onPermissionAccepted() {
                    CalendarSelectionDialogFragment.show(
                        supportFragmentManager,
                        CalendarSelectionListener(this@Main2Activity)
                    )
                }

                override fun onPermissionDenied() {}
            }
        )
    }

    override fun showAzanDialog() {
        // The azan dialog needs the location permission. A denial is only logged.
        PermissionUtil.requestLocationPermission(
            this,
            object : PermissionUtil.PermissionCallback {
                override fun onPermissionAccepted() {
                    val azanDialogFragmentTag = "AzanDialogFragment"
                    val supportFragmentManager: FragmentManager = supportFragmentManager
                    // The field is reassigned on every acceptance. It becomes null when a dialog
                    // with this tag is still showing or the transaction throws, and a later 5591
                    // result then reaches no fragment.
                    azanDialogFragment = try {
                        val fragmentTransaction = supportFragmentManager.beginTransaction()
                        val prev = supportFragmentManager.findFragmentByTag(azanDialogFragmentTag)
                        if (prev == null) {
                            fragmentTransaction.addToBackStack(null)
                            val fragment = AzanDialogFragment()
                            fragment.arguments = Bundle()
                            // Uses the calendar cell details dialog style.
                            fragment.setStyle(
                                DialogFragment.STYLE_NORMAL,
                                R.style.CalendarCellDetailsDialog
                            )
                            fragment.show(fragmentTransaction, azanDialogFragmentTag)
                            fragment
                        } else {
                            AppLogger.d("Not showing DialogFragment because previous fragment is not dismissed.")
                            null
                        }
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                        null
                    }
                }

                override fun onPermissionDenied() {
                    AppLogger.d("Azan Location onPermissionDenied")
                }
            }
        )
    }

    override fun requestNotificationPermission() {
        PermissionUtil.requestNotificationPermission(
            this,
            object : PermissionUtil.PermissionCallback {
                override fun onPermissionDenied() {
                    // Before API 33 there is no runtime notification permission to ask for again,
                    // so a denial opens the system notification settings instead.
                    if (Build.VERSION.SDK_INT < 33) {
                        PermissionUtil.openNotificationSettings(this@Main2Activity)
                    }
                }

                override fun onPermissionAccepted() {
                    // Hands the grant back to the view model.
                    viewModel.onNotificationPermissionGranted()
                }
            }
        )
    }

    override fun showRatingDialogIfNeeded() {
        // Builds the dialog before deciding whether to show it, because the launch count, the
        // dates and the opt-out flag are read from it.
        val ratingDialog = RatingDialog(this, RatingState(5, object : RatingCallback {
            override fun onFeedback(rating: Int) {
                AppLogger.d("onShowFeedbackDialog")
                zq0.b(this@Main2Activity, "Rating", "Rated $rating stars. Requesting for feedback.")
                // The API key, sender, recipient and app-name sender label all come from string
                // resources. feedbackListener receives the outcome.
                FeedbackUtil.sendFeedback(
                    this@Main2Activity,
                    getString(R.string.sparkpost_api_key),
                    getString(R.string.sparkpost_sender_email),
                    getString(R.string.app_name) + " User",
                    getString(R.string.sparkpost_recipient_email),
                    rating,
                    feedbackListener
                )
            }

            override fun onStoreRating(rating: Int) {
                AppLogger.d("onOpenMarket")
                // Opens the store listing through RatingDialog and logs the star rating.
                RatingDialog.openMarket(this@Main2Activity)
                zq0.b(this@Main2Activity, "Rating", "Rated $rating stars. Navigating to Play Store.")
            }

            override fun onAskLater() {
                AppLogger.d("onNoClicked")
                logFirebaseEvent("Rating", "No, thanks")
            }

            override fun onNoThanks() {
                AppLogger.d("onCancelClicked")
                logFirebaseEvent("Rating", "Cancel")
            }
        }))
        // Show after 8 launches, or once five days have passed since install and since the last "later"
        val shouldShow = if (!ratingDialog.isOptOut) {
            if (ratingDialog.launchCount < 8) {
                val interval = 432000 * 1000L
                !(Date().time - ratingDialog.installDate.time < interval ||
                    Date().time - ratingDialog.askLaterDate.time < interval)
            } else {
                true
            }
        } else {
            false
        }
        if (shouldShow) {
            ratingDialog.show(ratingDialog.context)
        }
    }

    override fun goToDiscoverySearch() {
        // The no-animation flag and the zero transitions make the search screen appear without a
        // transition.
        val intent = Intent(this, DiscoverySearchActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }.apply {
            overridePendingTransition(0, 0)
        }
        startActivity(intent)
    }

    /**
     * Replaces this activity with a fresh instance. onDataLoaded uses it after data has been
     * loaded.
     */
    override fun restartActivity() {
        val intent = Intent(context, Main2Activity::class.java)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_NO_ANIMATION
        )
        // The zero transitions around finish and startActivity suppress both the exit and the
        // enter animation.
        overridePendingTransition(0, 0)
        finish()
        overridePendingTransition(0, 0)
        startActivity(intent)
    }

    override fun showDatePicker(firstDayOfWeek: Int, locale: Locale) {
        // The initial date comes from the activity's calendar field, not from the date currently
        // shown on screen. CalendarDateSetListener receives the picked date.
        val dpd = DatePickerDialog.newInstance(
            CalendarDateSetListener(this, locale),
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        val maxDate = Calendar.getInstance()
        // Calendar months are 0-based, so 11 is December and 0 is January. The range is 1938-01-01
        // to 2037-12-31, with the time of day carried over from now.
        maxDate.set(2037, 11, 31)
        val minDate = Calendar.getInstance()
        minDate.set(1938, 0, 1)
        dpd.setMaxDate(maxDate)
        dpd.setMinDate(minDate)
        dpd.setVersion(DatePickerDialog.Version.VERSION_1)
        // Unlike the Compose color scheme, the picker follows the app's stored theme setting.
        dpd.setThemeDark(ThemeUtil.isDarkTheme(viewModel.dataManager.getAppTheme()))
        dpd.setFirstDayOfWeek(firstDayOfWeek)
        dpd.show(supportFragmentManager, "datePickerDialog")
        isDatePickerPending = true
    }

    override fun showLocalDatePicker(
        locale: Locale,
        firstDayOfWeek: Int,
        defaultValue: LocalDate,
        minValue: LocalDate,
        maxValue: LocalDate,
        onDateSelected: (LocalDate) -> Unit
    ) {
        // LocalDate months run from 1 to 12 and the picker's from 0 to 11, so a default of
        // 2024-03-05 opens at month index 2.
        val dpd = DatePickerDialog.newInstance(
            LocalDateSetListener(onDateSelected),
            defaultValue.year,
            defaultValue.monthValue - 1,
            defaultValue.dayOfMonth
        )
        // The bounds come from the caller, unlike the fixed range in showDatePicker.
        dpd.setMaxDate(DateUtil.localDateToCalendar(maxValue))
        dpd.setMinDate(DateUtil.localDateToCalendar(minValue))
        dpd.setVersion(DatePickerDialog.Version.VERSION_1)
        dpd.setThemeDark(ThemeUtil.isDarkTheme(viewModel.dataManager.getAppTheme()))
        dpd.setFirstDayOfWeek(firstDayOfWeek)
        dpd.show(supportFragmentManager, "datePickerDialog")
    }

    /** The notes route's date picker. */
    override fun showDatePicker(locale: Locale, firstDayOfWeek: Int, selectedDate: LocalDate, minDate: LocalDate, maxDate: LocalDate, onDateSelected: (LocalDate) -> Unit) =
        showLocalDatePicker(locale, firstDayOfWeek, selectedDate, minDate, maxDate, onDateSelected)

    override fun onContentDrawn() {
        // Tells the system that the first meaningful content is on screen.
        reportFullyDrawn()
    }

    override fun onDiscoveryClicked(discoverySimplified: DiscoverySimplified) {
        // Regular and featured discovery taps open the same details screen with no extra argument.
        DiscoveryDetailsActivity.start(this, discoverySimplified, null)
    }

    override fun onFeaturedDiscoveryItemClicked(discoverySimplified: DiscoverySimplified) {
        DiscoveryDetailsActivity.start(this, discoverySimplified, null)
    }

    override fun goToNotesScreen(note: CalendarNotes2) {
        // Navigation needs the NavController that the navigation host has set up. Before it
        // exists, the request is only logged.
        val navController = navControllerNavigator.navController
        if (navController != null) {
            // The path is route/year/dateKey, for example NotesRoute.route + "/2024/" + the note's
            // dateKey, with the year taken from the note's calendar.
            val path = NavRoute.NotesRoute.route + "/" +
                    "${note.calendar.get(Calendar.YEAR)}/" +
                    note.dateKey
            navController.navigate(path, NotesNavOptions)
        } else {
            AppLogger.d("Fail to navigate to Notes Screen ${note.dateKey} because navController is NULL")
        }
    }

    override fun goToBirthdayScreen() {
        val navigator = navControllerNavigator
        // When the current destination is already a birthdays route, that route is passed to
        // BirthdayNavOptions. Otherwise null is passed.
        val currentRoute = navigator.navController?.currentBackStackEntry?.destination?.route
        val birthdayRoute =
            if (currentRoute != null && currentRoute.contains(NavRoute.BirthdaysRoute.route)) currentRoute else null
        val navController = navigator.navController
        if (navController != null) {
            navController.navigate(NavRoute.BirthdaysRoute.route, BirthdayNavOptions(birthdayRoute))
        } else {
            AppLogger.d("Fail to navigate to Birthday Screen because navController is NULL")
        }
    }

    override fun goToPlay2048() {
        startActivity(
            Intent(
                this,
                Play2048Activity::class.java
            )
        )
    }

    override fun goToDiscoveryList(category: Category) {
        // A specific category opens the list filtered to it. goToAllDiscoveries below passes null
        // instead.
        DiscoveryListActivity.start(this, category)
    }

    override fun goToAllDiscoveries() {
        DiscoveryListActivity.start(this, null)
    }

    override fun goToCalculateDurationScreen(firstDayOfWeek: Int) {
        Intent(this, CalculateDurationActivity::class.java).apply {
            putExtra("firstDayOfWeek", firstDayOfWeek)
        }.apply {
            startActivity(this)
        }
    }

    override fun goToFeaturedDiscovery(featuredDiscovery: FeaturedDiscovery) {
        // The featured discovery is serialized to JSON in an extra, so the list screen must read
        // it back with a matching Gson type.
        Intent(this, DiscoveryListActivity::class.java).apply {
            putExtra(
                "FEATURED_DISCOVERY_KEY",
                Gson().toJson(featuredDiscovery)
            )
        }.apply {
            // SINGLE_TOP reuses a DiscoveryListActivity already at the top of the stack.
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }.apply {
            startActivity(this)
        }
    }

    override fun showDiscoverVendorDialog() {
        // Only OK opens the vendor page. Cancel has no action.
        showDialog(
            getString(R.string.discover_screen_title),
            getString(R.string.discover_vendor_text),
            getString(android.R.string.ok),
            getString(android.R.string.cancel),
            {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://discover.example/vendor"))
                )
            },
            null
        )
    }

    override fun goToReferralScreen() {
        startActivity(Intent(this, ReferralActivity::class.java))
    }

    override fun goToAccountScreen() {
        // Signed-out users go to login instead of the account screen.
        if (isUserLoggedIn(context)) {
            startActivity(Intent(this, AccountActivity::class.java))
        } else {
            LoginActivity.start(this)
        }
    }

    override fun goToLandingPage() {
        // Same fallback as the print website: an external app when one resolves, otherwise
        // WebViewActivity through "urlKey".
        val landingPageWebsite = getString(R.string.app_landing_page_website)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(landingPageWebsite))
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            startActivity(
                Intent(
                    this,
                    WebViewActivity::class.java
                ).apply {
                    putExtra("urlKey", landingPageWebsite)
                }
            )
        }
    }

    override fun rateApp() {
        val appContext = context
        // Tries the store app's market URI first and falls back to the web store page when no app
        // handles it.
        val uri = Uri.parse("market://details?id=" + appContext.packageName)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the store out of the back stack. NEW_DOCUMENT with MULTIPLE_TASK opens
        // it as its own task.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        try {
            appContext.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            appContext.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appContext.packageName)
                )
            )
        }
    }

    override fun createNotificationChannels() {
        // Notification channels exist only from API 26, so earlier versions skip this.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannelHelper(this).createNotificationChannels()
        }
    }

    override fun goToEventsTab() {
        navControllerNavigator.navigateToEvents(null)
    }

    override fun onTabSelected(tab: Int) {
        if (isUserLoggedIn(this)) {
            // A fragment cannot be shown after the state has been saved. In that case the loading
            // indicator is hidden and the drawer header refreshed instead.
            if (!supportFragmentManager.isStateSaved) {
                showBirthdayPicker(
                    this,
                    supportFragmentManager,
                    tab,
                    ThemeUtil.isDarkTheme(viewModel.dataManager.getAppTheme()),
                    SetupDialogCallback(this)
                )
            } else {
                hideLoading()
                viewModel.updateDrawerHeader(user)
            }
        } else {
            // Signed-out users are asked to set up first. Only OK starts the sign-in flow.
            showDialog(
                getString(R.string.drawer_setup_now_dialog_title),
                getString(R.string.drawer_setup_now_dialog_message),
                getString(android.R.string.ok),
                getString(android.R.string.cancel),
                {
                    // Sign-in starts only on Wi-Fi or on one of the listed mobile subtypes. Any
                    // other connection, or none at all, shows the network error.
                    val activeNetworkInfo = (context.getSystemService(Context.CONNECTIVITY_SERVICE)
                            as ConnectivityManager).activeNetworkInfo
                    var isConnectedFast = false
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        isConnectedFast = when (activeNetworkInfo.type) {
                            ConnectivityManager.TYPE_WIFI -> true
                            // 3G and faster mobile network subtypes
                            ConnectivityManager.TYPE_MOBILE -> when (activeNetworkInfo.subtype) {
                                3, 5, 6, 8, 9, 10, 12, 13, 14, 15, 20 -> true
                                else -> false
                            }
                            else -> false
                        }
                    }
                    if (isConnectedFast) {
                        showLoading()
                        // showLoading runs first, and SetupNowSignInCallback carries the tab so
                        // the setup can continue once sign-in finishes.
                        SignInUtil.signIn(
                            this,
                            loginLauncher,
                            SignInResultHandler(this, SetupNowSignInCallback(this, tab))
                        )
                    } else {
                        showMessage(R.string.ncutils_network_error)
                    }
                },
                null
            )
        }
    }

    override fun goToDate(year: Int, month: Int, day: Int) {
        // Takes a 1-based month, matching showDate's month1Based parameter and the +1 in
        // onActivityResult.
        navControllerNavigator.navigateToDate(year, month, day)
    }

    override fun goToCalendarEventsScreen() {
        // Skips the permission request while the activity is finishing, because a permission
        // dialog cannot be shown then.
        if (!this@Main2Activity.isFinishing) {
            PermissionUtil.requestCalendarPermission(this@Main2Activity, calendarPermissionCallback)
        }
    }

    override fun requestExit() {
        // Clearing the pending action makes the closing of this ad mean "exit".
        pendingAction = null
        if (getAdsManager().isInterstitialAdLoaded()) {
            getAdsManager().showInterstitialAd(this, getExitInterstitialAdUnitId(), false)
        } else {
            // With no interstitial loaded, the exit is signalled to the view model directly.
            viewModel.shouldExit.value = true
        }
    }

    override fun performActionAfterAds(action: (() -> Unit)?) {
        // Runs the action at once when no interstitial is loaded. Otherwise it is stored and runs
        // when the ad closes.
        if (getAdsManager().isInterstitialAdLoaded()) {
            pendingAction = action
            getAdsManager().showInterstitialAd(this, getExitInterstitialAdUnitId(), false)
        } else {
            action?.invoke()
        }
    }

    override fun onInterstitialAdClosed() {
        // A stored action runs and is then cleared. With none stored, the ad was the exit ad and
        // the exit flag is set.
        val action = pendingAction
        if (action != null) {
            action.invoke()
            pendingAction = null
        } else {
            viewModel.shouldExit.value = true
        }
    }

    override fun getHomeBannerAdUnitId(): String {
        // checkNotNull throws IllegalStateException if the application context is not yet
        // available.
        checkNotNull(applicationContext)
        return getString(R.string.home_banner_ad_unit_id)
    }

    override fun getExitInterstitialAdUnitId(): String {
        checkNotNull(applicationContext)
        return getString(R.string.exit_interstitial_ad_unit_id)
    }

    override fun onUserDataLoaded(user: YunoUser?) {
        // The header is updated even for a null user, which clears the signed-in details.
        viewModel.updateDrawerHeader(user)
        if (user != null) {
            val fcmToken = PreferenceUtils.getString(this, "fcmTokenKey")
            // The last-login record is read only when an FCM token has been stored under
            // "fcmTokenKey".
            if (!TextUtils.isEmpty(fcmToken)) {
                val appContext = context
                // Example at 14:20 on 2024-03-05: formattedLastLogin "20240305_14", year "2024",
                // formattedLoginDate "20240305". The first formatter uses the default locale, the
                // second uses Locale.US.
                val formatter = SimpleDateFormat("yyyyMMdd_HH")
                val dateFormatter = SimpleDateFormat("yyyyMMdd", Locale.US)
                val cal = Calendar.getInstance()
                cal.timeInMillis = System.currentTimeMillis()
                val formattedLastLogin = formatter.format(cal.time)
                val year = cal.get(Calendar.YEAR).toString()
                val formattedLoginDate = dateFormatter.format(cal.time)
                try {
                    // Reads users/<last-login node>/<uid> once, and LastLoginValueEventListener
                    // receives the formatted values and the user.
                    FirebaseDatabase.getInstance().getReference().child(
                        appContext.getString(R.string.users_node)
                    ).child(
                        appContext.getString(R.string.users_last_login_node_main)
                    ).child(user.uid).addListenerForSingleValueEvent(
                        LastLoginValueEventListener(
                            formattedLastLogin,
                            appContext,
                            year,
                            formattedLoginDate,
                            user
                        )
                    )
                } catch (e: NullPointerException) {
                    // A NullPointerException while building the reference or reading resources is
                    // printed, and the load carries on.
                    e.printStackTrace()
                }
            }

            // Reads the stored birthday only to log it.
            if (BirthdayDateHelper.getBirthday(this) != null) {
                AppLogger.d("Birthday: ${BirthdayDateHelper.getBirthday(this)}")
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateDrawerHeaderEvent) {
        // Removed first so the sticky event does not redeliver when this subscriber registers
        // again.
        EventBus.getDefault().removeStickyEvent(event)
        // Signed-in users get their current user in the header, and others get null.
        if (isUserLoggedIn(this)) {
            viewModel.updateDrawerHeader(user)
        } else {
            viewModel.updateDrawerHeader(null)
        }
    }

    override fun showMessageRes(messageRes: Int) = showMessage(messageRes)

    override fun dismissScreen() = finishSafely()

    override fun onShowError() = showMessageRes(R.string.error_occurred)

    /**
     * A completed data load restarts the whole activity through restartActivity.
     */
    override fun onDataLoaded() = restartActivity()

    /**
     * The same refresh path as the MainNavHost refresh lambda: the permission is asked first, then
     * RefreshListener runs.
     */
    override fun onRefresh() = PermissionUtil.requestCalendarPermission(this, RefreshListener(viewModel))

    /**
     * Requests no permission itself. onGranted only goes through the interstitial gate in
     * performActionAfterAds.
     */
    override fun runWithPermission(onGranted: () -> Unit) = performActionAfterAds(onGranted)

    override fun onPermissionDenied2() {}

    override fun onCalendarRefreshed() {}

    override fun onBannerDismissed() = goToBirthdayScreen()

    /** Opens the notes at today's date. */
    override fun onAddEventClicked() {
        val today = Calendar.getInstance()
        // Example for 2024-03-05: NotesRoute.route + "/2024/20240305". Nothing happens when the
        // NavController is null.
        navControllerNavigator.navController?.navigate(
            NavRoute.NotesRoute.route + "/${today[Calendar.YEAR]}/" + SimpleDateFormat("yyyyMMdd", Locale.US).format(today.time),
            NotesNavOptions
        )
    }

    override fun onOptionsClicked() = goToCalendarEventsScreen()

    override fun onSettingsClicked() = goToSettingsScreen()

    /**
     * Opens the settings screen, like onSettingsClicked.
     */
    override fun onResume4() = goToSettingsScreen()

    override fun onClose() = finish()

    override fun onNoteClicked(notes: CalendarNotes2) = goToNotesScreen(notes)

    override fun onEventClicked(event: NcCalendarEvent) = goToEvent(event)

    override fun onCalvoRioClicked(calvoRio: CalvoRioItem) = goToHolidayScreen(calvoRio)

    /**
     * The month stays 1-based all the way to navigateToDate.
     */
    override fun showDate(year: Int, month1Based: Int, day: Int) = goToDate(year, month1Based, day)

    /**
     * After the notification permission is granted, the holiday screen opens for the current year.
     */
    override fun onNotificationPermissionGranted() = goToHolidayScreen()

    override fun onSetupReminderClicked() = goToReminderSettingsScreen()

    override fun onSetupReminderDismissed() {}

    /**
     * The Ramadan banner and the Ramadan schedule both open the azan dialog, behind the location
     * permission.
     */
    override fun onRamadanBannerClicked() = showAzanDialog()

    override fun onRamadanScheduleClicked() = showAzanDialog()

    override fun onGenericPrintClicked() {
        // Same resolve-or-WebView fallback as the print lambda given to MainNavHost.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_print_website)))
        if (intent.resolveActivity(packageManager) != null) startActivity(intent)
        else startActivity(Intent(this, WebViewActivity::class.java).putExtra("urlKey", getString(R.string.app_print_website)))
    }

    override fun onDiscoverBannerClicked() = goToAllDiscoveries()

    override fun onLocaleSelected(position: Int, locale: Locale) {}

    override fun onFeaturedDiscoveryClicked(discovery: FeaturedDiscovery) = goToFeaturedDiscovery(discovery)

    /**
     * Dismissing a discovery opens its details, the same as clicking it.
     */
    override fun onDiscoveryDismissed(discovery: DiscoverySimplified) = onDiscoveryClicked(discovery)

    override fun onLoadMore() {}

    override fun onDiscoverMoreClicked() = goToAllDiscoveries()

    /**
     * Selecting a region reopens the region picker dialog with that region.
     */
    override fun onRegionSelected(region: Region) = onRegionTextClicked(region)

    override fun onGalleryItemClicked(galleryItem: GalleryItem) = goToRegionAdditionalInfoGalleryViewerScreen(galleryItem)

    override fun onCategorySelected(category: Category) = goToDiscoveryList(category)

    override fun onShowCalendar() = handleOnCalendarShowTodayHomeScreen()

    /**
     * The app-update action opens the store listing through rateApp.
     */
    override fun onAppUpdateClicked() = rateApp()

    /**
     * The data-update action opens the landing page.
     */
    override fun onDataUpdateClicked() = goToLandingPage()

    override fun onAppUpdateDismissed() {}

    override fun onReferralClicked() = goToReferralScreen()

    override fun onNotificationPromptClicked() = requestNotificationPermission()

    /**
     * Dismissing the prompt leads into the rating check, which may show nothing.
     */
    override fun onDismissPrompt() = showRatingDialogIfNeeded()

    override fun onRegionInfoClicked(regionAdditionalInfo: RegionAdditionalInfo) = goToRegionAdditionalInfoRegionPicker(regionAdditionalInfo)

    override fun onPrintBannerClicked() = onGenericPrintClicked()

    /** Opens the duration calculator with weeks starting on firstDayOfWeek. */
    override fun onMonthSelected(month: Int) = goToCalculateDurationScreen(month)

    /**
     * Switches the navigation host to the events destination with no argument.
     */
    override fun onLoadingStarted() = goToEventsTab()

    override fun onDrawerOpened() {

    }

    override fun onDrawerClosed() {

    }

    override fun onDrawerStateChanged() {

    }

    /**
     * A no-op handler passed to MainNavHost, so birthday event taps from the calendar do nothing
     * in this activity.
     */
    object EmptyBirthdayEventHandler : (BirthdayEventData) -> Unit {
        override fun invoke(yunoEventBirthday: BirthdayEventData) {

        }
    }

    /**
     * Given to every NotificationDialogFragment this activity creates. Dismissing the dialog does
     * nothing further here.
     */
    class NotificationDismissListener : NotificationDialogFragment.OnDismissListener {
        override fun onDismiss() {

        }
    }
}
