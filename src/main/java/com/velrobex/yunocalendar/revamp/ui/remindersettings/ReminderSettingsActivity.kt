/*
 * Shows and edits reminder preferences in a Compose screen, driven by a view model whose state
 * flow selects one of three layouts: loading, notifications disabled, or the settings list. The
 * activity also acts as the view model's ReminderSettingsView, so the view model calls back into
 * it to request notification permission, reload, hide progress or delete old channels. onCreate
 * hands the activity to the view model as that view. Each preference row pairs a key with a
 * default from resources, and PreferenceScreen reads and writes those keys through the reminder
 * preferences DataStore.
 */
package com.velrobex.yunocalendar.revamp.ui.remindersettings

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.flowWithLifecycle
import com.velrobex.yunocalendar.revamp.ui.base.YunoCalendarBaseComposeActivity
import ui.base.BaseComposeViewModel
import androidx.compose.material.icons.filled.NotificationsOff
import com.google.android.gms.internal.ads.zq0
import com.velrobex.thailandcalendar.R
import dagger.hilt.android.AndroidEntryPoint
import reminder.ReminderSettingsView
import notification.AppNotificationManager
import permission.Acl
import preferenceitems.PreferenceEntry
import preferenceitems.PreferenceEntry.Category
import preferenceitems.PreferenceEntry.Item.NumberPickerItem
import preferenceitems.PreferenceEntry.Item.SwitcherItem
import preferencerequest.PreferenceRequest
import app.prefs.PreferenceUtils
import app.prefs2.reminderUserPreferencesDataStore as dataStore
import preferencescreen.PreferenceScreen
import theme.topAppBarContainerColor

/**
 * Hilt entry point, so the view model from viewModels() can be provided by Hilt; the base class
 * drives Content with the view model returned by getViewModel.
 */
@AndroidEntryPoint
class ReminderSettingsActivity : YunoCalendarBaseComposeActivity<ReminderSettingsViewModel>(), ReminderSettingsView {
    /**
     * A private val named viewModel would compile to a JVM getter getViewModel(), which clashes
     * with the getViewModel() override below, so the getter is renamed.
     */
    @get:JvmName("reminderSettingsViewModel")
    private val viewModel: ReminderSettingsViewModel by viewModels()

    @Composable
    override fun Content(model: BaseComposeViewModel<*, *>) {
        // The cast throws ClassCastException if the base ever passes a view model of another type;
        // here it receives the one from getViewModel.
        ScreenContent(model as ReminderSettingsViewModel)
    }

    override fun getViewModel(): ReminderSettingsViewModel = viewModel

    /**
     * Asks Acl to check notification permission; the result arrives through the callback rather
     * than a return value.
     */
    override fun requestNotificationPermission() {
        Acl.checkNotificationPermission(
            context = this,
            object : Acl.Callback {
                override fun onDenied() {
                    // On Android 13 and later a denial simply ends here; on older releases the
                    // user is sent to the system notification settings instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        return
                    }
                    Acl.openNotificationSettings(this@ReminderSettingsActivity)
                }

                override fun onGranted() {
                }
            },
        )
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ScreenContent(viewModel: ReminderSettingsViewModel) {
        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed on the flow and the owner, so the lifecycle-bound flow is built once and not again
        // on every recomposition; flowWithLifecycle collects only while the lifecycle is at least
        // STARTED.
        val lifecycleAwareUiState =
            remember(viewModel.dataStateFlow, lifecycleOwner) {
                viewModel.dataStateFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
            }
        // A delegated property cannot be smart-cast, which is why the Success branch casts uiState
        // again before reading its fields; until the first emission the screen shows LoadingState.
        val uiState by lifecycleAwareUiState.collectAsState(initial = ReminderSettingsState.LoadingState)
        // The Scaffold content padding, passed as it, is applied in each state branch so content
        // is not drawn under the top bar.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {
                        Text(text = stringResource(id = R.string.reminder_settings))
                    },
                    navigationIcon = {
                        IconButton(onClick = { viewModel.onBackClick() }) {
                            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    actions = {},
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = topAppBarContainerColor()),
                )
            },
        ) {
            // Exactly one of the three known states is rendered; each branch fills the Scaffold
            // body by itself.
            when (uiState) {
                is ReminderSettingsState.Success -> {
                    // The category list is built afresh on every recomposition of the Success
                    // branch, from resources and keys read at that moment.
                    val items = mutableListOf<Category>()
                    val daysItems = mutableListOf<PreferenceEntry.Item>()
                    // The master on/off switch; its key comes from PreferenceUtils rather than
                    // from a string resource as for the other switches.
                    daysItems.add(
                        SwitcherItem(
                            request =
                                PreferenceRequest(
                                    key = PreferenceUtils.getReminderOnOffKey(this@ReminderSettingsActivity),
                                    defaultValue = booleanResource(id = R.bool.pref_reminder_on_off_default),
                                ),
                            title = stringResource(id = R.string.pref_reminder_on_off),
                        ),
                    )
                    val days =
                        Category(
                            title = stringResource(id = R.string.pref_reminder_category_days),
                            items = daysItems,
                        )
                    val notesItems = mutableListOf<PreferenceEntry.Item>()
                    // Switch whose key is built from a string resource, so the stored key matches
                    // whatever that resource holds.
                    notesItems.add(
                        SwitcherItem(
                            request =
                                PreferenceRequest(
                                    key = booleanPreferencesKey(getString(R.string.key_pref_reminder_notes_enabled_by_default)),
                                    defaultValue = booleanResource(id = R.bool.pref_reminder_notes_enabled_by_default_default),
                                ),
                            title = stringResource(id = R.string.pref_reminder_notes_default_enabled),
                            subtitle = stringResource(id = R.string.pref_reminder_notes_default_enabled_summary),
                        ),
                    )
                    // Number picker storing a set of strings; the default array is turned into a
                    // Set, so repeated entries in it collapse into one.
                    notesItems.add(
                        NumberPickerItem(
                            request =
                                PreferenceRequest(
                                    key = PreferenceUtils.getReminderDaysToRemindNotesKey(this@ReminderSettingsActivity),
                                    defaultValue =
                                        stringArrayResource(
                                            id = R.array.pref_reminder_array_days_to_remind_notes_values_default,
                                        ).toSet(),
                                ),
                            values =
                                stringArrayResource(id = R.array.pref_reminder_array_days_to_remind_values).zip(
                                    stringArrayResource(id = R.array.pref_reminder_array_days_to_remind),
                                ).toMap(),
                            title = stringResource(id = R.string.pref_reminder_days_to_remind_notes),
                        ),
                    )
                    val notes =
                        Category(
                            title = stringResource(id = R.string.pref_reminder_category_notes),
                            items = notesItems,
                        )
                    val birthdaysItems = mutableListOf<PreferenceEntry.Item>()
                    birthdaysItems.add(
                        SwitcherItem(
                            request =
                                PreferenceRequest(
                                    key = booleanPreferencesKey(getString(R.string.key_pref_reminder_birthdays)),
                                    defaultValue = booleanResource(id = R.bool.pref_reminder_birthdays_default),
                                ),
                            title = stringResource(id = R.string.pref_reminder_birthdays),
                            subtitle = stringResource(id = R.string.pref_reminder_birthdays_summary),
                        ),
                    )
                    // Same picker shape as for notes, but with its own key and its own default
                    // array.
                    birthdaysItems.add(
                        NumberPickerItem(
                            request =
                                PreferenceRequest(
                                    key = PreferenceUtils.getReminderDaysToRemindBirthdaysKey(this@ReminderSettingsActivity),
                                    defaultValue =
                                        stringArrayResource(
                                            id = R.array.pref_reminder_array_days_to_remind_birthdays_values_default,
                                        ).toSet(),
                                ),
                            values =
                                stringArrayResource(id = R.array.pref_reminder_array_days_to_remind_values).zip(
                                    stringArrayResource(id = R.array.pref_reminder_array_days_to_remind),
                                ).toMap(),
                            title = stringResource(id = R.string.pref_reminder_days_to_remind_birthdays),
                        ),
                    )
                    val birthdays =
                        Category(
                            title = stringResource(id = R.string.pref_reminder_category_birthdays),
                            items = birthdaysItems,
                        )
                    val holidaysItems = mutableListOf<PreferenceEntry.Item>()
                    // The subtitle uses the summary text without regions.
                    holidaysItems.add(
                        SwitcherItem(
                            request =
                                PreferenceRequest(
                                    key = booleanPreferencesKey(getString(R.string.key_pref_reminder_holidays)),
                                    defaultValue = booleanResource(id = R.bool.pref_reminder_holidays_default),
                                ),
                            title = stringResource(id = R.string.pref_reminder_holidays),
                            subtitle =
                                stringResource(
                                    id = R.string.pref_reminder_holidays_summary_without_regions,
                                ),
                        ),
                    )
                    // Unlike the notes and birthdays pickers, the default here is read from the
                    // shared default array rather than a holidays-specific one.
                    holidaysItems.add(
                        NumberPickerItem(
                            request =
                                PreferenceRequest(
                                    key = PreferenceUtils.getReminderDaysToRemindHolidaysKey(this@ReminderSettingsActivity),
                                    defaultValue =
                                        stringArrayResource(
                                            id = R.array.pref_reminder_array_days_to_remind_values_default,
                                        ).toSet(),
                                ),
                            values =
                                stringArrayResource(id = R.array.pref_reminder_array_days_to_remind_values).zip(
                                    stringArrayResource(id = R.array.pref_reminder_array_days_to_remind),
                                ).toMap(),
                            title = stringResource(id = R.string.pref_reminder_days_to_remind_holidays_and_festivals),
                        ),
                    )
                    val holidays =
                        Category(
                            title = stringResource(id = R.string.pref_reminder_category_holidays_and_festivals),
                            items = holidaysItems,
                        )
                    // The days category is always listed, so the master switch stays reachable.
                    items += days
                    // The other three categories appear only when the state reports reminders as
                    // enabled; with reminders off, only the days category is listed.
                    if ((uiState as ReminderSettingsState.Success).isReminderEnabled) {
                        items += notes
                        items += birthdays
                        items += holidays
                    }
                    Column(
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .padding(it),
                    ) {
                        // dataStore is the imported reminderUserPreferencesDataStore extension
                        // under an alias, so every row here reads and writes that one store.
                        PreferenceScreen(
                            items = items,
                            dataStore = this@ReminderSettingsActivity.dataStore,
                        )
                    }
                }

                is ReminderSettingsState.DisabledState -> {
                    // Shown when the state is DisabledState: a centred block with an icon, a
                    // message and a button to turn notifications on.
                    Column(
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .padding(it),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Icon and message sit side by side in this row, inset 32 dp from each
                        // edge.
                        Row(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 32.dp),
                        ) {
                            Icon(
                                modifier = Modifier.size(48.dp),
                                imageVector = Icons.Filled.NotificationsOff,
                                contentDescription = stringResource(id = R.string.notification_settings),
                                tint = MaterialTheme.colorScheme.primary,
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            Text(
                                textAlign = TextAlign.Center,
                                text = stringResource(id = R.string.notification_permission_not_granted),
                            )
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                        // The click goes to the view model, which decides what to do, for example
                        // calling requestNotificationPermission on this activity.
                        Button(
                            onClick = { viewModel.onTurnOnNotificationsClick() },
                            modifier =
                                Modifier
                                    .padding(horizontal = 32.dp)
                                    .fillMaxWidth(),
                            colors =
                                ButtonDefaults.buttonColors(
                                    containerColor = MaterialTheme.colorScheme.primary,
                                    contentColor = MaterialTheme.colorScheme.onPrimary,
                                ),
                        ) {
                            Text(text = stringResource(id = R.string.turn_on_off_notifications))
                        }
                    }
                }

                is ReminderSettingsState.LoadingState -> {
                    // Placeholder while no state has arrived; TextAlign.Center centres it only
                    // horizontally within the full-size box.
                    Text(
                        text = stringResource(R.string.loading),
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .padding(it),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }

    fun titleText(): String {
        return ""
    }

    fun subtitleText(): String {
        return ""
    }

    /**
     * super.onCreate runs first so the base can set up the activity before the view model is bound
     * to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model keeps this activity as its view; since viewModels() keeps the same
        // instance across recreate(), this line rebinds it to each new activity.
        viewModel.view = this
        zq0.c(this, "Reminder Settings Screen")
    }

    /** Rebuilds the screen, so the notification state and the stored settings are read anew. */
    override fun reloadSettings() {
        // recreate() destroys and rebuilds the activity, which runs onCreate again and restarts
        // the state collection with LoadingState.
        recreate()
    }

    override fun hideProgress() {
        // Delegates to the base activity's hideLoading.
        hideLoading()
    }

    /**
     * Notification channels exist only from API 26, so on older releases this does nothing.
     */
    override fun deleteOldNotificationChannels() {
        // Remove old notification channels
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppNotificationManager(this).deleteOldNotificationChannel()
        }
    }

    companion object {
        /**
         * Operator invoke lets callers start the screen as ReminderSettingsActivity(activity); the
         * intent carries no extras or flags, so the screen depends only on stored state.
         */
        operator fun invoke(activity: Activity) {
            activity.startActivity(
                Intent(
                    activity,
                    ReminderSettingsActivity::class.java,
                ),
            )
        }
    }
}
