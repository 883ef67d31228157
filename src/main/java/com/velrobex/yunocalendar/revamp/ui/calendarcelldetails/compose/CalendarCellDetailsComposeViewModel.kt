/*
 * Turns a selected calendar date into a screen state for the day-details view. The date key and
 * readiness flag are combined with observed account settings, reminder settings and last-update
 * time. Every change restarts a flow that emits LoadingData and then either an Error, nothing
 * further, or a Success built by buildUiData. A second stream reacts only to selectedDay and hands
 * the work to PelraNexUiStateFlow. Both streams start eagerly in viewModelScope, so they run as
 * soon as the view model exists and keep their latest value for collectors that arrive later.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseAdsComposeView
import app.ui.base.BaseAdsViewModel
import app.calendar.view.CalendarDayInfo
import com.velrobex.calendardatamodel.model.CalCell
import com.velrobex.calendardatamodel.model.Region
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.data.model.toCalvoRioItem
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import app.datamanager.DataManager
import app.calendar.celldetails.CalendarCellDetailsUiData
import app.calendar.CalendarHelper
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import mapper.toUiItem
import mapper.toYunoEvent
import permission.CalendarPermissions
import app.ui.home.UiText
import tuple.Quadruple

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@OptIn(ExperimentalCoroutinesApi::class)
class CalendarCellDetailsComposeViewModel(
    dataManager: DataManager,
) : BaseAdsViewModel<BaseAdsComposeView>(dataManager) {

    /**
     * Holds a date key in the form CalendarHelper.parseDate reads; while it is null, uiState stays
     * at LoadingData.
     */
    val selectedDateKey = MutableStateFlow<String?>(null)
    /**
     * Until this is set to true, combine swaps the day info for null, so uiState stays at
     * LoadingData even when a date is selected.
     */
    val isReady = MutableStateFlow(false)
    /**
     * Read only by cellDetailsState; uiState never looks at this value.
     */
    val selectedDay = MutableStateFlow<CalendarDayInfo?>(null)

    /**
     * combine produces nothing until all five sources have emitted at least once; until then the
     * initial LoadingData from stateIn is the value.
     */
    val uiState: StateFlow<CellDetailsState> = combine(
        isReady.asStateFlow(),
        selectedDateKey
            .asStateFlow()
            .flatMapLatest { dateKey ->
                if (dateKey != null) {
                    // If parseDate returns null, the current date is observed in its place.
                    val calendar = CalendarHelper.parseDate(dateKey) ?: Calendar.getInstance()
                    val year = calendar.get(Calendar.YEAR)
                    // flatMapLatest cancels the observation for the previous key whenever
                    // selectedDateKey changes.
                    dataManager.observeCalendarDayInfo(calendar)
                } else {
                    flowOf(null)
                }
            },
        dataManager.observeAccountSettings(),
        dataManager.observeReminderSettings(),
        dataManager.observeLastUpdate()
    ) { isReady, dayInfo, accountSettings, reminderSettings, lastUpdatedTime ->
        Quadruple(
            if (isReady) dayInfo else null,
            accountSettings,
            reminderSettings,
            lastUpdatedTime
        )
    }.flatMapLatest { (dayInfo, accountSettings, reminderSettings, lastUpdatedTime) ->
        flow<CellDetailsState> {
            // Emitted first on every upstream change, so the screen shows loading while the new
            // state is built.
            emit(CellDetailsState.LoadingData)

            if (dayInfo == null) {
                emit(CellDetailsState.LoadingData)
                return@flow
            }

            val viewType = dayInfo.cell.type

            // Invalid states
            if (viewType == CalCell.VIEW_TYPE_WEEKDAY_LABEL ||
                viewType == CalCell.VIEW_TYPE_EMPTY
            ) {
                // Weekday header cells and empty padding cells have no day behind them, so they
                // are reported as an error.
                emit(CellDetailsState.Error(UiText.ResourceText(R.string.error_occurred)))
                return@flow
            }

            // Valid states
            if (viewType != CalCell.VIEW_TYPE_NORMAL_DAY &&
                viewType != CalCell.VIEW_TYPE_SATURDAY &&
                viewType != CalCell.VIEW_TYPE_SUNDAY &&
                viewType != CalCell.VIEW_TYPE_SINGLE_FESTIVE_DAY &&
                viewType != CalCell.VIEW_TYPE_DOUBLE_FESTIVE_DAY
            ) {
                // Any other type code ends the flow after the LoadingData emission, so the state
                // stays at LoadingData.
                return@flow
            }

            val context = dataManager.getContext()
            // cell.month counts from 1 while Calendar.MONTH counts from 0, so a month of 1 becomes
            // 0. Hour, minute and second keep the current time of day.
            val calendar = Calendar.getInstance().apply {
                set(Calendar.YEAR, dayInfo.cell.year)
                set(Calendar.MONTH, dayInfo.cell.month - 1)
                set(Calendar.DATE, dayInfo.cell.day)
            }

            // These values are read once for each emission and are not observed. A change to
            // notes, locale or regions shows up only after one of the combined sources emits
            // again.
            val calendarNotes = dataManager.getCalendarNote(calendar)
            val appVersion = dataManager.getLanguageCode()
            val locale = dataManager.getLocale()
            val regions = dataManager.getRegions()

            val data = buildUiData(
                context,
                dayInfo,
                accountSettings,
                reminderSettings,
                calendarNotes,
                lastUpdatedTime,
                appVersion,
                locale,
                regions
            )

            emit(CellDetailsState.Success(data))
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = CellDetailsState.LoadingData
    )

    /**
     * This stream does not depend on isReady or selectedDateKey. A null day gives Loading.
     */
    val cellDetailsState: StateFlow<CellDetailsState2> = selectedDay
        .asStateFlow()
        .flatMapLatest { dayInfo ->
            if (dayInfo != null) {
                val calendar = Calendar.getInstance().apply {
                    set(Calendar.YEAR, dayInfo.cell.year)
                    set(Calendar.MONTH, dayInfo.cell.month - 1)
                    set(Calendar.DATE, dayInfo.cell.day)
                }
                // Language and context are read once for each selected day. When selectedDay
                // changes, flatMapLatest drops the flow for the previous day.
                PelraNexUiStateFlow(
                    viewModel = this,
                    calendar = calendar,
                    lang = dataManager.getLanguageCode(),
                    context = dataManager.getContext(),
                )
            } else {
                flowOf(CellDetailsState2.Loading)
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = CellDetailsState2.Loading
        )

    private suspend fun buildUiData(
        context: Context,
        calendarCellItem: CalendarDayInfo,
        accountSettings: AccountSettings,
        reminderSettings: ReminderSettingsPreferences,
        calendarNotes: CalendarNotes2,
        lastUpdatedTime: Long,
        appVersion: String,
        locale: Locale,
        regions: List<Region>,
    ): CalendarCellDetailsUiData {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, calendarCellItem.cell.year)
            set(Calendar.MONTH, calendarCellItem.cell.month - 1)
            set(Calendar.DATE, calendarCellItem.cell.day)
        }

        // The pattern gives the weekday name followed by ", ", and the locale's medium date is
        // appended after it in titleString.
        val simpleDateFormat = SimpleDateFormat("EEEE, ", locale)
        val dateFormat =
            DateFormat.getDateInstance(DateFormat.MEDIUM, locale)

        val titleString = "${simpleDateFormat.format(calendar.time)}${
            dateFormat.format(
                calendar.time
            )
        }"

        // Chinese lunar date label
        var chineseBuddhistText = buildString {
            // Text is added only when the Chinese date label setting is on. Otherwise the builder
            // stays empty and the label becomes null below.
            if (accountSettings.enableCalendarChineseDateLabel) {
                append(
                    if ("thailand".contains("thai") && "general".contains("general")) {
                        " " + calendarCellItem.cell.chineseLunarDate.complexDisplayText
                    } else {
                        " " + calendarCellItem.cell.chineseLunarDate.complexDisplayTextWithAnimal +
                                " " + calendarCellItem.cell.chineseLunarDate.displayText
                    }
                )
            }
        }

        // Trimming removes the leading space that the append adds. An empty result maps to null,
        // so no label is shown.
        chineseBuddhistText = chineseBuddhistText.trim()
        val chineseBuddhistUiText =
            if (chineseBuddhistText.isEmpty()) null else UiText.DynamicString(
                chineseBuddhistText
            )
        val dateUiText = UiText.DynamicString(calendarCellItem.cell.day.toString())

        // Days countdown and moon phase
        val countdownString = CalendarHelper.formatCountdown(context, calendar)
        val countdownUiText = UiText.DynamicString(countdownString)
        // Null when the moon phase setting is off, so no moon phase is looked up.
        val moonPhaseText = if (!accountSettings.enableCalendarMoonPhaseIcon) null else {
            dataManager.getMoonPhase(calendar)
        }

        // Festivals
        val festivalUiItems =
            calendarCellItem.cell.festDays.orEmpty().map { calvoRio ->
                calvoRio.toCalvoRioItem(
                    context,
                    appVersion,
                    locale,
                    regions
                )
            }

        // Notes
        val isNotesReminderFunctionAvailable =
            !calendarNotes?.notes.isNullOrBlank()
        // Null when the notes are missing or blank, which hides the notes text.
        // isNotesReminderFunctionAvailable is true only for notes with non-blank text.
        val calendarNotesUiText =
            calendarNotes?.let {
                if (it.notes.isNullOrBlank()) null else UiText.DynamicString(it.notes)
            }
        val isNotesReminderEnabled = calendarNotes.isReminderEnabled
        // A reminder is offered only when all of these hold: the notes are non-blank, the reminder
        // function is supported, and the note date is after the latest possible reminder time. A
        // blank summary further down also turns it off.
        var isNotesReminderAvailable = isNotesReminderFunctionAvailable &&
                calendarNotes.isReminderFunctionSupported &&
                calendarNotes.calendar.after(calendarNotes.latestReminderPossible)

        val notesReminderSectionTitle = UiText.DynamicString(
            if (isNotesReminderFunctionAvailable) {
                // The section title is filled only when notes exist; otherwise it is an empty
                // string.
                getString2(R.string.pref_reminder_notes) + " " + getString2(R.string.iconify_settings)
            } else {
                ""
            }
        )

        // This also requires the global reminder setting, unlike isNotesReminderAvailable above.
        val isNotesReminderSupported = reminderSettings.reminderEnabled &&
                calendarNotes.isReminderFunctionSupported

        val notesReminderSummary = dataManager.getNotesReminderSummary()

        val notesReminderSectionSubtitleColor =
            if (isNotesReminderSupported && !notesReminderSummary.isBlank()) {
                // The secondary colour is used only when reminders are supported and a summary
                // exists. Every other case falls to the alert colour, matching the fallback
                // subtitles below.
                R.color.text_secondary
            } else {
                R.color.alert_text_color
            }
        // Supported with a blank summary gives the days-to-remind label plus ": -". Not supported
        // gives the not-enabled message. Otherwise the summary is shown as it is.
        val notesReminderSectionSubtitleUiText =
            UiText.DynamicString(
                if (isNotesReminderSupported) {
                    if (notesReminderSummary.isBlank()) {
                        getString2(R.string.pref_reminder_days_to_remind_notes) + ": -"
                    } else {
                        notesReminderSummary
                    }
                } else {
                    getString2(R.string.pref_reminder_summary_not_enabled)
                }
            )
        // This runs after the subtitle is built, so a blank summary both shows the fallback
        // subtitle and hides the reminder option.
        if (notesReminderSummary.isBlank()) {
            isNotesReminderAvailable = false
        }

        // Birthdays
        val birthdayUiItems = calendarCellItem.birthdays.flatMap { birthday ->
            if (birthday.content.contains("\u00a7")) {
                birthday.content
                    .split("\u00a7")
                    .map { birthdayName ->
                        Birthday(
                            birthday.dateKey,
                            birthdayName.trim()
                        )
                    }
            } else listOf(birthday)
        }.map { birthday ->
            birthday.toUiItem(context, calendarCellItem.cell.year)
        }

        // Calendar events
        val calendarAccessGranted = CalendarPermissions.hasPermissions(
            context,
            arrayOf("android.permission.READ_CALENDAR", "android.permission.READ_CALENDAR")
        )
        // The label reads add_event when the calendar permission check passes and show_events
        // otherwise.
        val addOrShowEventButtonTitleUiText = UiText.ResourceText(
            if (calendarAccessGranted) {
                R.string.add_event
            } else {
                R.string.show_events
            }
        )
        // Each event maps to exactly one YunoEvent, keeping the original order.
        val calendarEvents =
            calendarCellItem.events
                .map { event -> event.toYunoEvent(context) }

        // Arguments are positional. Reordering them here or in CalendarCellDetailsUiData can
        // silently swap values of the same type, such as the several UiText and Boolean fields.
        return CalendarCellDetailsUiData(
            calendarCellItem,
            accountSettings,
            appVersion,
            UiText.DynamicString(titleString),
            null,
            chineseBuddhistUiText,
            dateUiText,
            countdownUiText,
            moonPhaseText,
            festivalUiItems,
            calendarNotes,
            calendarNotesUiText,
            isNotesReminderEnabled,
            isNotesReminderAvailable,
            notesReminderSectionTitle,
            isNotesReminderFunctionAvailable,
            notesReminderSectionSubtitleColor,
            notesReminderSectionSubtitleUiText,
            lastUpdatedTime,
            birthdayUiItems,
            addOrShowEventButtonTitleUiText,
            calendarEvents,
            calendarAccessGranted
        )
    }
}
