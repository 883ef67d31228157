package app.main.actions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose.CalendarCellDetailsComposeViewModel
import com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose.CalendarCellDetailsDialog
import com.velrobex.yunocalendar.revamp.ui.main.LocalDayDetailsActions
import kotlinx.coroutines.launch
import app.calendar.home2.BirthdaysSection
import app.calendar.home2.FestivalsSection
import app.calendar.home2.NotesSection
import app.calendar.home2.QuickAccessType
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp.Interactive2Content
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp.Interactive2ViewModel
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel
import navigation.NavControllerNavigator
import java.util.Calendar

/**
 * The home tab: today's line with the button that jumps to a picked date, then this month's
 * calendar for the stored region (holidays and festivals marked; its tabs and arrows move to the
 * other months of the year), with the upcoming notes, birthdays and festivals below it. A tapped day shows
 * its details sheet.
 */
@Composable
fun CalendarScreenContent(
    viewModel: Main2ViewModel,
    onPrintBannerClick: () -> Unit,
    onQuickAccessClick: (QuickAccessType) -> Unit,
    isCompact: Boolean,
    subtitle: String?,
    openDrawer: () -> Unit,
    openComposeDrawer: () -> Unit,
) {
    val monthModel: Interactive2ViewModel = viewModel(key = "homeMonth") {
        val today = Calendar.getInstance()
        Interactive2ViewModel(
            SavedStateHandle(mapOf("year" to "${today[Calendar.YEAR]}", "data" to "${today[Calendar.MONTH] + 1}")),
            (viewModel.navigator as? Main2Activity)?.navControllerNavigator ?: NavControllerNavigator(),
            viewModel.dataManager,
        )
    }
    val tabRowUiState by monthModel.yearEventsUiStateRows.collectAsStateWithLifecycle()
    val contentUiState by monthModel.contentRows.collectAsStateWithLifecycle()
    val accountSettings by viewModel.dataManager.getAccountSettingsFlow().collectAsState(null)

    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(modifier = Modifier.weight(1f), text = subtitle ?: "")
            TextButton(
                onClick = {
                    val firstDayOfWeek = accountSettings?.calendarFirstDayOfWeek?.toInt() ?: Calendar.SUNDAY
                    viewModel.navigator?.showDatePicker(firstDayOfWeek, viewModel.dataManager.getLocale())
                },
            ) {
                Text(stringResource(R.string.go_to_date))
            }
        }
        // The month fills the screen; the cards follow below it when scrolled.
        BoxWithConstraints(modifier = Modifier.weight(1f)) {
            val viewportHeight = maxHeight
            Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                Box(modifier = Modifier.height(viewportHeight)) {
                    Interactive2Content(
                        tabRowUiState = tabRowUiState,
                        contentUiState = contentUiState,
                        loadCalendar = monthModel::loadCalendar,
                        loadLongWeekend = { year, isDoubleFestivity -> monthModel.loadLongWeekend(year, isDoubleFestivity, false) },
                        onCalendarCellClick = { cell, _ -> monthModel.onCalendarCellClicked(cell) },
                        languageCode = viewModel.dataManager.getLanguageCode(),
                    )
                }
                app.calendar.home2.QuickAccessRow(app.calendar.home2.QuickAccessItems.createDefaults(), onQuickAccessClick)
                val locale = viewModel.dataManager.getLocale()
                val notes by viewModel.upcomingNotes.collectAsState(Pair(null, emptyList()))
                NotesSection(
                    showContent = notes.first,
                    calendarNotes2List = notes.second,
                    locale = locale,
                    onViewAllClick = { viewModel.homePageView?.onAddEventClicked() },
                    onClick = { viewModel.navigator?.goToNotesScreen(it) },
                )
                val birthdays by viewModel.upcomingBirthdays.collectAsState(Pair(null, emptyList()))
                BirthdaysSection(
                    showContent = birthdays.first,
                    birthdayListItems = birthdays.second,
                    locale = locale,
                    onViewAllClick = { viewModel.navigator?.goToBirthdayScreen() },
                    onClick = { viewModel.navigator?.goToBirthdayScreen() },
                )
                val festivals by viewModel.upcomingFestivals.collectAsState(Pair(null, emptyList()))
                FestivalsSection(
                    showContent = festivals.first,
                    calvoRioItems = festivals.second,
                    onViewAllClick = { viewModel.navigator?.goToHolidayScreen() },
                    onClick = { viewModel.navigator?.goToHolidayScreen(it) },
                )
            }
        }
    }

    val cellDetail by monthModel.cellDetailRows.collectAsStateWithLifecycle()
    val actions = LocalDayDetailsActions.current
    val dateKey = cellDetail.selectedDate
    if (dateKey != null && actions != null) {
        CalendarCellDetailsDialog(
            model = viewModel(key = "homeDayDetails") { CalendarCellDetailsComposeViewModel(viewModel.dataManager) },
            dateKey = dateKey,
            onAddCalvoRioItemToCalendarClick = actions.onAddCalvoRioItemIntoCalendar,
            onAddEditCalendarNotes2 = { viewModel.navigator?.goToNotesScreen(it) },
            onDeleteCalendarNotes2 = { viewModel.viewModelScope.launch { viewModel.dataManager.deleteCalendarNote(it.calendar) } },
            onReminderSettingsClick = actions.onReminderSettingsClick,
            onBirthdayClick = actions.onBirthdayClick,
            onAlmanacClick = actions.onAlmanacClick,
            onEventClick = actions.onEventClick,
            onFindFlightClick = actions.onFindFlightClick,
            onAddCalendarEventClick = actions.onAddCalendarEventClick,
            onRequestCalendarPermissionClick = actions.onRequestCalendarPermissionClick,
            onDismissRequest = monthModel::onDismissCellDetail,
        )
    }
}
