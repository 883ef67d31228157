package com.velrobex.yunocalendar.revamp.ui.birthday

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.activity.compose.BackHandler
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.flowWithLifecycle

import com.google.android.gms.internal.ads.zq0
import com.velrobex.thailandcalendar.R
import com.velrobex.yunolibrary.ui.base.ads.BaseAdsComposeActivity

import ads.AdsConfig
import navigation.ScreenNavigator
import theme.darkThemeColorScheme
import theme.lightThemeColorScheme

import dagger.hilt.android.AndroidEntryPoint

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BirthdayActivity : BaseAdsComposeActivity<BirthdayViewModel>(), ScreenNavigator {
    override val viewModel: BirthdayViewModel by viewModels()

    @Composable
    override fun Content(viewModel: BirthdayViewModel) {
        BirthdayScreen(viewModel)
    }

    override suspend fun collectFlows(scope: CoroutineScope): List<Job> {
        val jobs = ArrayList<Job>()
        // The base class's jobs are kept so its collectors are returned along with this screen's.
        jobs.addAll(super.collectFlows(scope))
        jobs.add(scope.launch { })
        return jobs
    }

    @Composable
    override fun colorScheme(): ColorScheme {
        // The two schemes swap the primary and light-primary shades, so inversePrimary is always
        // the other shade from primary.
        return if (isSystemInDarkTheme()) {
            darkThemeColorScheme().copy(
                primary = colorResource(R.color.colorPrimaryLight5),
                inversePrimary = colorResource(R.color.colorPrimary5),
                secondary = colorResource(R.color.colorAccent5)
            )
        } else {
            lightThemeColorScheme().copy(
                primary = colorResource(R.color.colorPrimary5),
                inversePrimary = colorResource(R.color.colorPrimaryLight5),
                secondary = colorResource(R.color.colorAccent5)
            )
        }
    }

    override fun onBackPressed() {
        // Show the pending ad first if there is one, otherwise leave the screen
        if (adsManager.shouldShowAd()) {
            adsManager.showAd(this)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        zq0.c(this, "Birthday Screen")
    }

    override fun onResume() {
        super.onResume()
    }

    override fun getBannerAdUnitId(): String {
        // Throws NullPointerException if AdsConfig.adUnitProvider has not been set before this is
        // called.
        return AdsConfig.adUnitProvider!!.getBannerAdUnitId(this)
    }

    override fun getInterstitialAdUnitId(): String {
        return AdsConfig.adUnitProvider!!.getInterstitialAdUnitId(this)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @SuppressLint("UnrememberedMutableState", "UnusedMaterial3ScaffoldPaddingParameter")
    @Composable
    fun BirthdayScreen(viewModel: BirthdayViewModel) {
        viewModel.dataManager.locale
        var showDatePeriod by remember {
            mutableStateOf(false)
        }
        var showBirthdayDialog by remember {
            mutableStateOf(false)
        }
        var editedBirthday by remember {
            mutableStateOf<Birthday?>(null)
        }
        var isFilterApplied by remember {
            mutableStateOf(false)
        }
        var searchText2 by remember {
            mutableStateOf("")
        }
        // Starts one year before the current time, e.g. a call made in some year N yields the same
        // day in year N - 1.
        var datePeriod by remember {
            mutableStateOf(
                Calendar.getInstance().apply {
                    add(Calendar.YEAR, -1)
                }
            )
        }
        var searchMode by remember {
            mutableStateOf(false)
        }
        var searchText by remember {
            mutableStateOf("")
        }
        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed on the flow and lifecycle owner so the flowWithLifecycle wrapper is built once,
        // not on every recomposition; collection pauses while the lifecycle is below STARTED.
        val uiStateFlow = remember(viewModel.birthdayUiState, lifecycleOwner) {
            viewModel.birthdayUiState.flowWithLifecycle(lifecycleOwner.lifecycle)
        }
        // Until the first emission the top bar shows reminders as off.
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
                    BirthdayScreenSearchBar(
                        query = searchText,
                        focusRequester = focusRequester,
                        onClearSearchQueryPressed = {
                            searchText = ""
                            viewModel.searchBirthdays(searchText)
                        },
                        onCancelSearchPressed = {
                            searchText = ""
                            searchMode = false
                        },
                        onQueryChanged = {
                            searchText = it
                            viewModel.searchBirthdays(it)
                        }
                    )
                }
                AnimatedVisibility(
                    visible = !searchMode,
                    enter = slideInVertically(initialOffsetY = { -it }),
                    exit = slideOutVertically(targetOffsetY = { -it })
                ) {
                    BirthdayScreenTopBar(
                        isReminderEnabled = isReminderEnabled,
                        onEnableReminderSelected = {
                            viewModel.reminderNotificationEnabled(it)
                        },
                        onFilterPressed = {
                            searchText2 = ""
                            showDatePeriod = true
                        },
                        onSearchPressed = {
                            searchMode = true
                        }
                    )
                }
                BackHandler(enabled = searchMode) {
                    searchText = ""
                    searchMode = false
                    viewModel.searchBirthdays("")
                }
                LaunchedEffect(searchMode) {
                    if (searchMode) {
                        focusRequester.requestFocus()
                    }
                }
            }
        ) { }
    }

    companion object
}
