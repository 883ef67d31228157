/*
 * Hosts a Compose settings screen for calendar appearance, whose switches and lists are read and
 * written through the account settings DataStore. The screen collects a summary flow from the view
 * model and shows a loading text until that flow emits a Success. It then builds preference groups
 * from the Boolean and String carried by that Success. In onCreate the activity stores itself as
 * the view model's view. Two click handlers reach back through that reference: onRefresh opens the
 * calendar account dialog, and navigateUp requests calendar permission and reports the result to
 * the view model.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarsettings

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.flowWithLifecycle
import app.calendaraccount.CalendarAccountDialogFragment
import com.google.android.gms.internal.ads.zq0
import com.velrobex.thailandcalendar.R
import dagger.hilt.android.AndroidEntryPoint
import permission.PermissionUtils
import app.prefs.model.PreferenceItem
import preferencerequest.PreferenceRequest
import preferencescreen.PreferenceScreen
import app.prefs2.PrefKeys
import app.prefs2.accountSettingsPreferencesDataStore as dataStore
import app.settings.CalendarSettingsDismissListener
import app.settings.SettingsScreen
import theme.topAppBarContainerColor
import ui.base.BaseComposeViewModel

/**
 * Hilt generates the Hilt_CalendarSettingsActivity base class, and that class is what gives the
 * view model delegate its injected factory.
 */
@AndroidEntryPoint
class CalendarSettingsActivity : Hilt_CalendarSettingsActivity<CalendarSettingsViewModel>(),
    SettingsScreen {

    val title: String = ""
    val subtitle: String = ""

    /**
     * The JvmName is required because the property's default getter would be getViewModel(), which
     * clashes on the JVM with the explicit override below.
     */
    @get:JvmName("calendarSettingsViewModel")
    val viewModel by viewModels<CalendarSettingsViewModel>()

    override fun getViewModel(): CalendarSettingsViewModel = viewModel

    @Composable
    override fun Content(viewModel: BaseComposeViewModel<*, *>) {
        // The cast throws ClassCastException if a different view model type is passed in.
        CalendarSettingsScreen(viewModel = viewModel as CalendarSettingsViewModel)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    fun CalendarSettingsScreen(viewModel: CalendarSettingsViewModel) {
        val lifecycleOwner = LocalLifecycleOwner.current
        // Keying remember on the flow and the lifecycle owner keeps the same lifecycle-bound flow
        // across recompositions. flowWithLifecycle collects only while the lifecycle is at least
        // STARTED, so collection stops in the background and restarts when the activity is STARTED
        // again.
        val calendarPermissionState by remember(viewModel.calendarPermissionAndCalendarOwnerAccountPreferenceSummary, lifecycleOwner) {
            viewModel.calendarPermissionAndCalendarOwnerAccountPreferenceSummary.flowWithLifecycle(lifecycleOwner.lifecycle)
        }.collectAsState(initial = SummaryResult.Idle)

        Scaffold(
            topBar = {
                TopAppBar(
                    title = {
                        Text(text = stringResource(id = R.string.pref_calendar_appearance_category))
                    },
                    navigationIcon = {
                        IconButton(
                            onClick = { viewModel.onNavigateBack() },
                        ) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = stringResource(id = R.string.history_menu_action_back)
                            )
                        }
                    },
                    actions = {},
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = topAppBarContainerColor(),
                    ),
                )
            },
        ) {
            // Success renders the settings list, and Idle renders a centred loading text. Every
            // other SummaryResult renders nothing in the body.
            when (calendarPermissionState) {
                is SummaryResult.Success -> {
                    Column(modifier = Modifier.fillMaxSize().padding(it)) {
                        SettingsList(
                            (calendarPermissionState as SummaryResult.Success).data,
                            dataStore,
                        )
                    }
                }

                is SummaryResult.Idle -> {
                    Text(
                        text = stringResource(id = R.string.loading),
                        modifier = Modifier.fillMaxSize().padding(it),
                        textAlign = TextAlign.Center,
                    )
                }

                else -> {}
            }
            // Keyed on a constant, this effect starts once when it enters composition and does not
            // restart on recomposition. Its coroutine scope is passed to the job, so the job is
            // cancelled when the effect leaves composition.
            LaunchedEffect(true) {
                PermissionRefreshJob(viewModel, this@CalendarSettingsActivity).invoke(this)
            }
        }
    }

    @Composable
    fun SettingsList(
        calendarPermissionAndCalendarOwnerAccountPreferenceSummaryState: Pair<Boolean, String>,
        preferenceDataStore: DataStore<Preferences>,
    ) {
        // Items appear in the order they are added here.
        val appearanceItems = mutableListOf<PreferenceItem.Preference>()
        appearanceItems.add(
            PreferenceItem.Preference.ListPreference(
                request = PreferenceRequest(
                    PrefKeys.layoutOrientationKey(this),
                    stringResource(id = R.string.pref_calendar_orientation_values_default)
                ),
                title = stringResource(id = R.string.pref_calendar_orientation),
                entries = stringArrayResource(id = R.array.pref_calendar_orientation_values)
                    .zip(stringArrayResource(id = R.array.pref_calendar_orientation))
                    .toMap(),
            )
        )
        appearanceItems.add(
            PreferenceItem.Preference.ListPreference(
                request = PreferenceRequest(
                    PrefKeys.firstDayOfWeekKey(this),
                    stringResource(id = R.string.pref_calendar_first_day_of_week_default)
                ),
                title = stringResource(id = R.string.pref_calendar_first_day_of_week),
                entries = stringArrayResource(id = R.array.pref_calendar_first_day_of_week_values)
                    .zip(stringArrayResource(id = R.array.pref_calendar_first_day_of_week))
                    .toMap(),
            )
        )
        // This switch, and the note and birthday icon switches below, pass a literal true as the
        // second request argument. The lunar date and moon phase switches take that argument from
        // boolean resources instead.
        appearanceItems.add(
            PreferenceItem.Preference.SwitchPreference(
                request = PreferenceRequest(PrefKeys.festivalImageKey(this), true),
                title = stringResource(id = R.string.pref_calendar_show_festival_image),
            )
        )
        appearanceItems.add(
            PreferenceItem.Preference.SwitchPreference(
                request = PreferenceRequest(
                    PrefKeys.chineseLunarDatesKey(this),
                    booleanResource(id = R.bool.pref_calendar_show_chinese_lunar_dates_default)
                ),
                title = stringResource(id = R.string.pref_calendar_show_chinese_lunar_dates),
            )
        )
        appearanceItems.add(
            PreferenceItem.Preference.SwitchPreference(
                request = PreferenceRequest(
                    PrefKeys.moonPhaseKey(this),
                    booleanResource(id = R.bool.pref_calendar_show_moon_phase_default)
                ),
                title = stringResource(id = R.string.pref_calendar_show_moon_phase),
            )
        )
        appearanceItems.add(
            PreferenceItem.Preference.SwitchPreference(
                request = PreferenceRequest(PrefKeys.noteIconKey(this), true),
                title = stringResource(id = R.string.pref_calendar_show_note_icon),
            )
        )
        appearanceItems.add(
            PreferenceItem.Preference.SwitchPreference(
                request = PreferenceRequest(PrefKeys.birthdayIconKey(this), true),
                title = stringResource(id = R.string.pref_calendar_show_birthday_icon),
            )
        )
        // The Boolean from the Success pair chooses which items appear. When it is true, the list
        // gets a personal events icon switch and an item whose summary is the pair's String. When
        // it is false, the list gets a single sync item instead.
        if (calendarPermissionAndCalendarOwnerAccountPreferenceSummaryState.first) {
            appearanceItems.add(
                PreferenceItem.Preference.SwitchPreference(
                    request = PreferenceRequest(PrefKeys.personalEventsIconKey(this), true),
                    title = stringResource(id = R.string.pref_calendar_show_personal_icon_events),
                    summary = stringResource(id = R.string.pref_calendar_show_personal_events_icon_summary),
                )
            )
            appearanceItems.add(
                PreferenceItem.Preference.TextPreference(
                    title = stringResource(id = R.string.pref_calendar_personal_events),
                    summary = calendarPermissionAndCalendarOwnerAccountPreferenceSummaryState.second,
                    onClick = { viewModel.view?.onRefresh() },
                )
            )
        } else {
            appearanceItems.add(
                PreferenceItem.Preference.TextPreference(
                    title = stringResource(id = R.string.sync_calendar),
                    summary = stringResource(id = R.string.ncutils_permission_rationale_feature_access_calendar),
                    onClick = { viewModel.view?.navigateUp() },
                )
            )
        }

        // The appearance group is always first. The other category group is appended after it when
        // the condition below holds.
        val groups = mutableListOf<PreferenceItem>()
        groups.add(
            PreferenceItem.PreferenceGroup(
                stringResource(id = R.string.pref_calendar_appearance_category),
                appearanceItems
            )
        )

        if (!"thailand".equals("thai", ignoreCase = true) || !"general".equals("general", ignoreCase = true)) {
            // This group holds one switch with its own title and summary, also passing true as the
            // request's second argument.
            groups.add(
                PreferenceItem.PreferenceGroup(
                    stringResource(id = R.string.pref_calendar_other_category),
                    listOf(
                        PreferenceItem.Preference.SwitchPreference(
                            request = PreferenceRequest(PrefKeys.pelraNexDialogKey(this), true),
                            title = stringResource(id = R.string.pref_calendar_show_pelranex_in_calendar_cell_dialog),
                            summary = stringResource(id = R.string.pref_calendar_show_pelranex_in_calendar_cell_dialog_summary),
                        )
                    )
                )
            )
        }

        // Groups render in list order, and every preference in them uses the given DataStore.
        PreferenceScreen(items = groups, dataStore = preferenceDataStore)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This assignment is what lets the list's click lambdas reach onRefresh and navigateUp on
        // this activity.
        viewModel.view = this

        zq0.c(this, "Calendar Settings Screen")
    }

    override fun onRefresh() {
        // The dialog is shown through supportFragmentManager. When it closes, it calls a new
        // CalendarSettingsDismissListener.
        CalendarAccountDialogFragment.showDialog(
            fragmentManager = supportFragmentManager,
            onDismissListener = CalendarSettingsDismissListener()
        )
    }

    /**
     * The permission result is forwarded to the view model as true when granted and false when
     * denied.
     */
    override fun navigateUp() =
        PermissionUtils.requestCalendarPermission(this, object : PermissionUtils.OnPermissionResultCallback {
            override fun onPermissionDenied() {
                viewModel.updateCalendarPermission(false)
            }

            override fun onPermissionGranted() {
                viewModel.updateCalendarPermission(true)
            }
        })

    companion object
}
