/*
 * Shows the birthday list screen inside an ads-enabled base activity, and also as a composable
 * that another host can embed. The activity builds the Material 3 colour scheme and wraps
 * BirthdayScreen in it. It also hands its view model a view object that forwards loading, messages
 * and dialogs to the base activity. BirthdayScreen keeps its own UI state for search, the add/edit
 * dialog, the options sheet and the date-period picker. It collects the view model's flows only
 * while the lifecycle is active, and it sends user actions to the view model through small handler
 * objects that share the same state holders. pickDate wraps the platform date picker for both the
 * birthday date and the period filter.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle

import androidx.activity.compose.BackHandler
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material.Colors
import androidx.compose.material.Shapes
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.lifecycle.viewModelScope
import app.birthday.DatePickerDialog
import app.birthday.ShowBirthdayOptions
import app.birthday.DeleteBirthdayClickAction
import app.birthday.EditBirthdayContinuation
import app.birthday.addBirthdayCoroutine
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.flowWithLifecycle

import com.google.android.gms.internal.ads.zq0
import com.velrobex.thailandcalendar.R
import com.velrobex.yunolibrary.ui.base.ads.BaseAdsComposeActivity
import com.velrobex.calendardatamodel.model.birthday.Birthday
import app.ui.base.BaseAdsComposeView
import ui.base.BaseComposeViewModel

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme

import dagger.hilt.android.AndroidEntryPoint

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Extends the Hilt-generated base class, typed by BirthdayViewModel, so the base activity's
 * view-model methods work with this screen's view model.
 */
@AndroidEntryPoint
class BirthdayActivity : Hilt_BirthdayActivity<BirthdayViewModel>() {
    /**
     * viewModels() creates the instance lazily on first access and scopes it to this activity, so
     * the same instance survives configuration changes.
     */
    private val birthdayViewModel: BirthdayViewModel by viewModels()

    override fun getViewModel(): BirthdayViewModel = birthdayViewModel

    @Composable
    override fun Content(viewModel: BaseComposeViewModel<*, *>) {
        // The cast holds because ScreenContent always passes birthdayViewModel; any other view
        // model type would throw ClassCastException here. host is left null, so the view model
        // keeps the screenView that setupViewModel assigned.
        BirthdayScreen(ClearSearchAction(viewModel as BirthdayViewModel), viewModel)
    }

    /**
     * Returns the base class's jobs plus one more launched in scope, so two base jobs give a list
     * of three. scope must be non-null, or the !! throws NullPointerException.
     */
    override suspend fun loadItems(scope: CoroutineScope?): List<Job> {
        val jobs = ArrayList<Job>()
        jobs.addAll(super.loadItems(scope))
        jobs.add(scope!!.launch { })
        return jobs
    }

    /**
     * Overrides three slots of the default Material 3 scheme. Dark mode uses colorPrimaryLight5 as
     * primary and colorPrimary5 as inversePrimary, and light mode swaps them. Because the choice
     * is read in composition, a system theme change recomposes with the other scheme.
     */
    @Composable
    override fun getScaffoldState(): ColorScheme {
        return if (isSystemInDarkTheme()) {
            darkColorScheme().copy(
                primary = colorResource(R.color.colorPrimaryLight5),
                inversePrimary = colorResource(R.color.colorPrimary5),
                secondary = colorResource(R.color.colorAccent5)
            )
        } else {
            lightColorScheme().copy(
                primary = colorResource(R.color.colorPrimary5),
                inversePrimary = colorResource(R.color.colorPrimaryLight5),
                secondary = colorResource(R.color.colorAccent5)
            )
        }
    }

    override fun onBackPressed() {
        // Show the pending ad first if there is one, otherwise leave the screen
        if (getAdsManager().isAdsEnabled()) {
            getAdsManager().showInterstitialAd(this, getInterstitialAdUnitId(), false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after the base setup, so the view model gets screenView before the user can trigger
        // any action.
        setupViewModel()
        zq0.c(this, "Birthday Screen")
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Both ad unit ids are read from string resources on each call, so they follow the current
     * configuration's resources.
     */
    override fun getBannerAdUnitId(): String {
        return getString(R.string.birthday_banner_ad_unit_id)
    }

    override fun getInterstitialAdUnitId(): String {
        return getString(R.string.birthday_interstitial_ad_unit_id)
    }

    override fun setupViewModel() {
        // screenView is declared further down, but property initializers run at construction,
        // before onCreate, so it is already non-null when this assignment runs.
        birthdayViewModel.view = screenView
    }

    override fun clearSessionData() {
    }

    /**
     * Material 2 colours and shapes for the base class; the visible screen itself uses the
     * Material 3 scheme from getScaffoldState.
     */
    @Composable
    override fun getColors(): Colors = if (isSystemInDarkTheme()) darkColors() else lightColors()

    @Composable
    override fun getShapes(): Shapes = androidx.compose.material.MaterialTheme.shapes

    @Composable
    override fun ScreenContent() {
        // Every Material 3 component inside BirthdayScreen reads its colours from this theme.
        androidx.compose.material3.MaterialTheme(colorScheme = getScaffoldState()) {
            Content(birthdayViewModel)
        }
    }

    /** The screen as the view model reaches it: the base activity's dialogs, messages and loading. */
    private val screenView = object : BaseAdsComposeView {
        // Each member forwards to the activity's own method of the same purpose, so view-model
        // calls show UI on this activity.
        override fun showLoading() = this@BirthdayActivity.showLoading()
        override fun hideLoading() = this@BirthdayActivity.hideLoading()
        override fun showMessage(message: String?) = this@BirthdayActivity.showMessage(message)
        override fun showMessageRes(messageRes: Int) = this@BirthdayActivity.showMessage(messageRes)
        override fun openUrl(url: String) = this@BirthdayActivity.openUrl(url)
        override fun handleError(throwable: Throwable?) = this@BirthdayActivity.handleError(throwable)
        override fun showInfoDialog(header: String?, message: String?) = this@BirthdayActivity.showInfoDialog(header, message)
        override fun logFirebaseEvent(eventName: String?, event: String) = this@BirthdayActivity.logFirebaseEvent(eventName, event)
        override fun showMessageDialog(title: String?, message: String?, action: (() -> Unit)?) =
            this@BirthdayActivity.showMessageDialog(title, message, action)
        override fun showDialog(
            title: String?, message: String?, positiveButtonText: String?, negativeButtonText: String?,
            positiveAction: (() -> Unit)?, negativeAction: (() -> Unit)?,
        ) = this@BirthdayActivity.showDialog(title, message, positiveButtonText, negativeButtonText, positiveAction, negativeAction)
        override fun showErrorDialog(throwable: Throwable?, action: (() -> Unit)?) = this@BirthdayActivity.showErrorDialog(throwable, action)
        // Dismissing goes through the same finishSafely path as the member below.
        override fun dismissScreen() = finishSafely()
        override fun hideKeyboard() = this@BirthdayActivity.hideKeyboard()
        override fun finishSafely() = this@BirthdayActivity.finishSafely()
    }

    companion object
}

/**
 * viewModel falls back to hiltViewModel() from the nearest ViewModelStoreOwner when the caller
 * passes none. With host null, the view model's view stays whatever it already was.
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("UnrememberedMutableState", "UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun BirthdayScreen(
    onBackClick: () -> Unit,
    viewModel: BirthdayViewModel = hiltViewModel(),
    host: BaseAdsComposeView? = null,
) {
    // Hosted in home's birthday route, the view model reports to home's view.
    LaunchedEffect(true) {
        // LaunchedEffect(true) runs once when the screen enters composition, so this replacement
        // happens just after the first frame, not before it.
        if (host != null) viewModel.view = host
    }
    val context = LocalContext.current
    viewModel.dataManager.locale
    // The raw state holders are kept so they can be handed to the action objects, while the
    // by-delegates give local read and write access to the same values.
    val showDatePeriodState = remember {
        mutableStateOf(false)
    }
    var showDatePeriod by showDatePeriodState
    var showBirthdayDialog by remember {
        mutableStateOf(false)
    }
    // null means the dialog adds a new birthday; a non-null value means it edits that one.
    var editedBirthday by remember {
        mutableStateOf<Birthday?>(null)
    }
    // The birthday whose edit/delete options show.
    var selectedBirthday by remember {
        mutableStateOf<Birthday?>(null)
    }
    // Filled when an existing birthday is chosen for editing, and shown as the dialog title only
    // in edit mode.
    val nameState = remember {
        mutableStateOf("")
    }
    var isFilterApplied by remember {
        mutableStateOf(false)
    }
    var searchText2 by remember {
        mutableStateOf("")
    }
    val birthdayDateState = remember {
        mutableStateOf(Calendar.getInstance())
    }
    var birthdayDate by birthdayDateState
    // The period filter starts one year before now, same month and day, until the user picks a
    // date.
    var datePeriod by remember {
        mutableStateOf(
            Calendar.getInstance().apply {
                add(Calendar.YEAR, -1)
            }
        )
    }
    val searchModeState = remember {
        mutableStateOf(false)
    }
    var searchMode by searchModeState
    val searchTextState = remember {
        mutableStateOf("")
    }
    var searchText by searchTextState
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the flow and lifecycle owner, so the lifecycle-aware wrapper is not rebuilt on
    // every recomposition. flowWithLifecycle collects only while the lifecycle is at least
    // STARTED.
    val uiStateFlow = remember(viewModel.birthdayUiState, lifecycleOwner) {
        viewModel.birthdayUiState.flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    // Reads false until the first emission arrives.
    val isReminderEnabled by remember(viewModel.birthdayReminderEnabled, lifecycleOwner) {
        viewModel.birthdayReminderEnabled.flowWithLifecycle(lifecycleOwner.lifecycle)
    }.collectAsState(initial = false)
    Scaffold(
        topBar = {
            val focusRequester = remember {
                FocusRequester()
            }
            AnimatedVisibility(
                visible = searchMode,
                enter = slideInVertically(initialOffsetY = { it }),
                exit = slideOutVertically(targetOffsetY = { it })
            ) {
                // All three handlers share the view model and the same text and mode holders, so
                // clearing or cancelling updates the bar and the list filter together.
                BirthdayScreenSearchBar(
                    query = searchText,
                    focusRequester = focusRequester,
                    onClearSearchQueryPressed = ClearSearchClickHandler(viewModel, searchTextState, searchModeState),
                    onCancelSearchPressed = ClearInputAction(viewModel, searchTextState, searchModeState),
                    onQueryChanged = SearchQueryChangeHandler(viewModel, searchTextState, searchModeState)
                )
            }
            AnimatedVisibility(
                visible = !searchMode,
                enter = slideInVertically(initialOffsetY = { -it }),
                exit = slideOutVertically(targetOffsetY = { -it })
            ) {
                BirthdayScreenTopBar(
                    isReminderEnabled = isReminderEnabled,
                    onBackPressed = onBackClick,
                    onEnableReminderSelected = {
                        viewModel.reminderNotificationEnabled(it)
                    },
                    onFilterPressed = ShowDialogAction(showDatePeriodState),
                    onSearchPressed = ClearSearchAndShowAction(searchTextState, searchModeState)
                )
            }
            BackHandler(enabled = searchMode) {
                searchText = ""
                searchMode = false
                viewModel.updateSearchQuery("")
            }
            LaunchedEffect(searchMode) {
                if (searchMode) {
                    focusRequester.requestFocus()
                }
            }
        }
    ) { innerPadding ->
        val uiState by uiStateFlow.collectAsState(initial = UiState.Loading)
        // The list inside the Scaffold's padding, on the screen's background (BirthdayScreenScaffold's layout).
        Surface(modifier = Modifier.padding(innerPadding), color = colorResource(R.color.background)) {
            // Edit opens the options sheet for that birthday rather than the dialog. Add clears
            // editedBirthday so the dialog opens in new mode.
            BirthdayListLayout(
            uiState = uiState,
            onBack = onBackClick,
            onItemEdit = { selectedBirthday = it },
            onItemDelete = { DeleteBirthdayClickAction(viewModel, it).invoke() },
            onAdd = {
                editedBirthday = null
                showBirthdayDialog = true
            },
            // Cloud sync runs in SyncCalendarNotesAndBirthdayWorker; the list has no pull-to-refresh.
            onRefresh = {},
            )
        }
        if (showBirthdayDialog) {
            // Capturing the value in a local val lets the lambdas below see one fixed birthday and
            // lets the null checks smart-cast.
            val edited = editedBirthday
            DatePickerDialog(
                isNew = edited == null,
                title = if (edited == null) "" else nameState.value,
                calendar = birthdayDate,
                onSelectCalendarClicked = { pickDate(context, it) { picked -> birthdayDate = picked } },
                onDismiss = { showBirthdayDialog = false },
                onNegativeClick = { showBirthdayDialog = false },
                onButtonClick = { name, calendar ->
                    showBirthdayDialog = false
                    viewModel.view.showLoading()
                    if (edited == null) {
                        viewModel.viewModelScope.launch { viewModel.addBirthdayCoroutine(calendar, name) }
                    } else {
                        viewModel.viewModelScope.launch { EditBirthdayContinuation(viewModel, calendar, name).invoke() }
                    }
                },
            )
        }
        // The sheet shows while selectedBirthday is set; the last argument clears it to close the
        // sheet.
        selectedBirthday?.let { birthday ->
            ShowBirthdayOptions(
                birthday,
                // Edit: the name and date fill the dialog, and the old ones are kept for the save.
                BirthdaySelectionHandler(
                    { name, calendar ->
                        viewModel.pendingSearchText = name
                        viewModel.todayCalendar = calendar
                    },
                    {
                        editedBirthday = it
                        showBirthdayDialog = true
                    },
                    nameState,
                    birthdayDateState,
                ),
                BirthdayClickForwarder { DeleteBirthdayClickAction(viewModel, it).invoke() },
                { selectedBirthday = null },
            )
        }
        if (showDatePeriod) {
            // The flag is reset at once, so it acts as a one-shot trigger. When the if block
            // leaves composition the effect is cancelled, but its body has no suspension point, so
            // pickDate has already run.
            LaunchedEffect(Unit) {
                showDatePeriod = false
                pickDate(context, datePeriod) { picked ->
                    datePeriod = picked
                    // The picked date goes both to datePeriod, so the next picker opens on it, and
                    // to the view model's selectedCalendarState.
                    viewModel.selectedCalendarState.value = picked
                }
            }
        }
    }
}

/** The platform date picker, limited to 1 January 1900 up to today. */
private fun pickDate(context: Context, calendar: Calendar, onPicked: (Calendar) -> Unit) {
    // The listener and the initial values both use Calendar's zero-based month, so March arrives
    // as 2 and is stored as 2. clear() zeroes the time fields, so the result is midnight of the
    // picked day.
    val dialog = android.app.DatePickerDialog(context, { _, year, month, day ->
        onPicked(Calendar.getInstance().apply { clear(); set(year, month, day) })
    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
    // The minimum is computed in the default time zone. The maximum is the current instant, so
    // future days cannot be picked.
    dialog.datePicker.minDate = Calendar.getInstance().apply { clear(); set(1900, Calendar.JANUARY, 1) }.timeInMillis
    dialog.datePicker.maxDate = System.currentTimeMillis()
    dialog.show()
}

