/*
 * Shows the home-screen settings: a top app bar with a back button above four on/off switches
 * stored in the account settings DataStore. The ViewModel comes from a ViewModelLazy built from
 * the activity's own store, factory and creation extras, so it is only created when first read.
 * onCreate sets the activity as the ViewModel's view, and the back button later reaches the
 * activity through viewModel.view. Inside the Scaffold, the padding from the top bar goes to the
 * Column so the switch list starts below the bar.
 */
package com.velrobex.yunocalendar.revamp.ui.homesettings

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModelLazy
import com.google.android.gms.internal.ads.zq0
import com.velrobex.thailandcalendar.R
import dagger.hilt.android.AndroidEntryPoint
import preferencerequest.PreferenceRequest
import pq.HomeSettingsNavigator
import app.prefs2.PrefKeys
import app.prefs2.accountSettingsPreferencesDataStore as dataStore
import preferencescreen.PreferenceScreen
import app.prefs.model.PreferenceItem
import com.velrobex.yunocalendar.revamp.ui.base.YunoCalendarBaseComposeActivity
import ui.base.BaseComposeViewModel

@AndroidEntryPoint
class HomeSettingsActivity : YunoCalendarBaseComposeActivity<HomeSettingsViewModel>(), HomeSettingsNavigator {

    val title: String = ""
    val subtitle: String = ""

    /**
     * Resolved on first access from this activity's store, so getViewModel and onCreate share
     * one instance.
     */
    private val viewModelLazy = ViewModelLazy(
        viewModelClass = HomeSettingsViewModel::class,
        storeProducer = ViewModelStoreProvider(this),
        factoryProducer = ViewModelFactoryProvider(this),
        extrasProducer = ViewModelExtrasProvider(this)
    )

    override fun getViewModel(): HomeSettingsViewModel = viewModelLazy.value

    @Composable
    override fun Content(viewModel: BaseComposeViewModel<*, *>) {
        // Relies on getViewModel returning a HomeSettingsViewModel.
        SettingsContent(viewModel as HomeSettingsViewModel)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
    @Composable
    fun SettingsContent(viewModel: HomeSettingsViewModel) {
        Scaffold(
            topBar = { SettingsScreenContent(viewModel) },
            content = { paddingValues ->
                Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
                    // The label is needed because inside the Column lambda plain this is the
                    // ColumnScope. With it, the imported dataStore extension is read on the
                    // activity, so every switch shares the account settings store.
                    renderPreferences(this@HomeSettingsActivity.dataStore)
                }
            }
        )
    }

    /**
     * Runs on each recomposition, so the list and its labels are rebuilt every time.
     * stringResource can only be called from composition, which is why the labels are resolved
     * here. Each key is built from the activity context.
     */
    @Composable
    fun renderPreferences(preferenceDataStore: DataStore<Preferences>) {
        // Each entry pairs a PrefKeys key with a string resource label. The other arguments
        // are the same in all four entries, so a new entry should copy them.
        val list = ArrayList<PreferenceItem>()
        list.add(
            PreferenceItem.Preference.SwitchPreference(
                PreferenceRequest(PrefKeys.homeUpcomingNotesKey(this), true),
                stringResource(R.string.upcoming_notes_label)
            )
        )
        list.add(
            PreferenceItem.Preference.SwitchPreference(
                PreferenceRequest(PrefKeys.homeUpcomingBirthdaysKey(this), true),
                stringResource(R.string.birthdays_upcoming_home_screen_setting)
            )
        )
        list.add(
            PreferenceItem.Preference.SwitchPreference(
                PreferenceRequest(PrefKeys.homeUpcomingPersonalEventsKey(this), true),
                stringResource(R.string.upcoming_events_label)
            )
        )
        list.add(
            PreferenceItem.Preference.SwitchPreference(
                PreferenceRequest(PrefKeys.homeUpcomingFestivalsKey(this), true),
                stringResource(R.string.upcoming_festivals_label)
            )
        )
        PreferenceScreen(list, preferenceDataStore)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the lazy has to wait until the activity is attached to its application, because
        // ComponentActivity's store throws before that. The ViewModel outlives configuration
        // changes, so each new activity instance overwrites view with itself here.
        viewModelLazy.value.view = this
        zq0.c(this, "Home Settings Screen")
    }

    companion object
}
