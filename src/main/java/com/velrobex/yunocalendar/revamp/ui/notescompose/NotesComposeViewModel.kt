/*
 * Backs a notes screen that shows one pager page per year, with each year's notes grouped under
 * month headings, plus a year tab row, a search bar and an add-note dialog. The list of years is
 * loaded once at start. Each year's notes are observed only after that year is selected, so
 * unvisited pages stay empty. The pages are combined with reminder settings, search mode and
 * query, and the last-updated value into one content state. Saving a note writes it for the
 * dialog's date, appending to any different existing note, and then closes the dialog and moves to
 * that year's tab.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import android.text.TextUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseAdsViewModel
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import app.datamanager.DataManager
import navigation.NavControllerNavigator
import notesnav.NotesComposeNavigator
import tuple.Tuple3
import tuple.Tuple4
import tuple.Tuple9
import tupleext.toTuple5
import tupleext.toTuple6
import app.notes3.AddEditNotesDialogUiData
import app.notes3.NotesScreenScrollableTabRowUiData
import app.notes3.NotesScreenUiData
import app.ui.home.UiText
import app.calendar.year.CalendarYears
import utils.formatCalendar
import utils.toCalendar
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NotesComposeViewModel(
    savedStateHandle: SavedStateHandle,
    val navigator: NavControllerNavigator,
    dataManager: DataManager,
) : BaseAdsViewModel<NotesComposeNavigator>(dataManager) {

    // ── Years ────────────────────────────────────────────────────────────────

    private val _years = MutableStateFlow<List<Int>>(emptyList())
    /**
     * Starts empty until the init block fills it. While it is empty, the tab row stays Loading and
     * the date picker does nothing.
     */
    val years: StateFlow<List<Int>> = _years.asStateFlow()

    /** The year of each page of the pager, in page order. */
    val pageYears: StateFlow<List<Int>> get() = years

    /** Per-year load flags – a year's notes are only loaded once its flag is true. */
    val yearStateFlows = HashMap<Int, MutableStateFlow<Boolean>>()

    init {
        viewModelScope.launch {
            // Called once per view model. The year list is not refreshed later by anything here.
            _years.update { dataManager.getNoteYears() }
        }
    }

    // ── Selected year (from SavedStateHandle on fresh open, mutated for tab switching) ─

    private val _selectedYear = MutableStateFlow(
        savedStateHandle.get<String>("year")?.toIntOrNull()
            ?: Calendar.getInstance().get(Calendar.YEAR)
    )
    /**
     * The "year" argument is parsed as an Int. If it is missing or not numeric, the current
     * calendar year is used.
     */
    val selectedYear: StateFlow<Int> = _selectedYear.asStateFlow()

    // ── Selected date (from SavedStateHandle on fresh open) ──────────────────

    private val _selectedDate = MutableStateFlow(
        savedStateHandle.get<String>("date") ?: Calendar.getInstance().formatCalendar("yyyyMMdd")
    )
    /**
     * Kept as a yyyyMMdd string. It defaults to today when no "date" argument is given.
     */
    val selectedDate: StateFlow<String> = _selectedDate.asStateFlow()
    /**
     * Exposes the mutable backing flow, so writes through it change selectedDate.
     */
    val dialogDateKeyState: MutableStateFlow<String> get() = _selectedDate

    // ── Search query ─────────────────────────────────────────────────────────

    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    private val _isSearchMode = MutableStateFlow(false)

    /**
     * Switches contentUiState between the per-year pages and the search results.
     */
    val isSearchMode: StateFlow<Boolean> = _isSearchMode.asStateFlow()

    // ── Notes grouped by month, one page per year tab ────────────────────────

    val pagerData: StateFlow<List<Pair<LinkedHashMap<String, ArrayList<CalendarNotes2>>, Int>>> =
        years.flatMapLatest { yearList ->
            val yearFlows = ArrayList<Flow<List<CalendarNotes2>?>>()
            // Each year's flow emits null until its flag turns true, then switches to observing
            // that year's notes. A null is grouped as an empty list, so an unloaded page becomes
            // an empty map. For example, with years [2022, 2023] and only 2023 selected, the pages
            // are (empty, 2022) and (grouped notes, 2023).
            yearList.forEachIndexed { _, year ->
                yearStateFlows[year] = MutableStateFlow(false)
                yearFlows.add(
                    yearStateFlows[year]?.flatMapLatest { load ->
                        if (load) dataManager.observeNotesOfYear(year) else flowOf(null)
                    } ?: flowOf(null)
                )
            }
            // Results keep the order of yearList, so index i of the pages always pairs with
            // yearList[i].
            combine(yearFlows) { yearNotes ->
                yearNotes.mapIndexed { index, notes ->
                    Pair(
                        groupNotesByMonth(false, notes ?: emptyList(), dataManager.getLanguage()),
                        yearList[index]
                    )
                }
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            emptyList()
        )


    var isInitialized = true

    /**
     * The first stage only derives the reminder summary. The user profile value is ignored and
     * serves only to trigger a recompute.
     */
    val contentUiState: StateFlow<NotesScreenUiState> = combine(
        dataManager.observeUserProfile(),
        dataManager.observeReminderSettings()
    ) { _, reminderSettings ->
        val reminderSummary: UiText
        val reminderSummaryColor: Int
        // A null or false availability counts as unavailable, the same as reminders being switched
        // off.
        if (!reminderSettings.reminderEnabled || dataManager.observeReminderAvailable().value != true) {
            reminderSummaryColor = R.color.alert_text_color
            reminderSummary = UiText.ResourceText(R.string.pref_reminder_summary_not_enabled)
        } else {
            val daysToRemind = dataManager.getReminderDaysSummary()
            // A blank days summary still counts as a problem: it shows the label followed by "-"
            // in the alert colour.
            if (daysToRemind.isBlank()) {
                reminderSummary = UiText.DynamicString(
                    getString2(R.string.pref_reminder_days_to_remind_notes) + ": -"
                )
                reminderSummaryColor = R.color.alert_text_color
            } else {
                reminderSummary = UiText.DynamicString(daysToRemind)
                reminderSummaryColor = R.color.text_secondary
            }
        }
        // The loading flag is always false from this point on.
        Tuple3(false, reminderSummary, reminderSummaryColor)
    }.flatMapLatest { (isLoading, reminderSummary, reminderSummaryColor) ->
        combine(
            pagerData,
            years,
            selectedYear,
            isSearchMode,
            dataManager.observeLastUpdated()
        ) { pages, yearList, year, searchMode, lastUpdated ->
            Tuple4(pages, yearList.indexOf(year), searchMode, lastUpdated)
        }.flatMapLatest { (pages, selectedIndex, searchMode, lastUpdated) ->
            if (searchMode) {
                // Each query change cancels the previous search. Results are grouped with showYear
                // true, so headings from different years stay separate.
                searchQuery.flatMapLatest { query ->
                    dataManager.searchNotes(query).mapLatest { notes ->
                        val (loading, pagePairs, index, search, searchText, searchResults) =
                            Tuple4(isLoading, pages, selectedIndex, searchMode)
                                .toTuple5(query)
                                .toTuple6(groupNotesByMonth(true, notes, dataManager.getLanguage()))
                        Tuple9(
                            loading, pagePairs, index, search, searchText, searchResults,
                            lastUpdated, reminderSummary, reminderSummaryColor
                        )
                    }
                }
            } else {
                // Outside search mode the results are an empty map, and the query is only a
                // snapshot of the current value.
                val (loading, pagePairs, index, search, searchText, searchResults) =
                    Tuple4(isLoading, pages, selectedIndex, searchMode)
                        .toTuple5(searchQuery.value)
                        .toTuple6(LinkedHashMap<String, ArrayList<CalendarNotes2>>())
                flowOf(
                    Tuple9(
                        loading, pagePairs, index, search, searchText, searchResults,
                        lastUpdated, reminderSummary, reminderSummaryColor
                    )
                )
            }
        }
    }.mapLatest { (isLoading, pages, selectedIndex, searchMode, query, searchResults, lastUpdated, reminderSummary, reminderSummaryColor) ->
        val language = dataManager.getLanguage()
        // The pairs are split into two parallel lists, page maps and years. selectedIndex is -1
        // when the selected year is not in the list.
        NotesScreenUiState.Success(
            NotesScreenUiData(
                language,
                pages.map { it.first },
                pages.map { it.second },
                selectedIndex,
                searchResults,
                query,
                searchMode,
                isLoading,
                lastUpdated,
                reminderSummary,
                reminderSummaryColor
            )
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        NotesScreenUiState.Loading
    )

    /**
     * Unlike contentUiState, this state falls back to the last tab when the selected year is not
     * listed.
     */
    val tabRowUiState: StateFlow<NotesScreenTabRowUiState> = combine(
        years,
        selectedYear,
        isSearchMode
    ) { yearList, year, searchMode ->
        if (yearList.isEmpty()) {
            NotesScreenTabRowUiState.Loading
        } else {
            dataManager.getLanguage()
            var selectedIndex = yearList.indexOf(year)
            if (selectedIndex == -1) {
                // For example, with years [2021, 2022, 2023] and a selected year of 2025, tab
                // index 2 is shown.
                selectedIndex = yearList.size - 1
            }
            NotesScreenTabRowUiState.Success(
                NotesScreenScrollableTabRowUiData(
                    yearList.map { Pair(CalendarYears.formatYear(dataManager.getAppContext(), it), it) },
                    selectedIndex,
                    searchMode
                )
            )
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        NotesScreenTabRowUiState.Loading
    )

    /**
     * Re-emits on every change to the query or the search mode.
     */
    val topBarUiState: StateFlow<NotesScreenTopBarUiState> = combine(
        searchQuery,
        isSearchMode
    ) { query, searchMode ->
        NotesScreenTopBarUiState.Success(query, searchMode)
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        NotesScreenTopBarUiState.Loading
    )

    /** The note whose options (edit, delete) were opened; null while adding a new note. */
    val selectedNoteState = MutableStateFlow<CalendarNotes2?>(null)
    /**
     * Read-only view of selectedNoteState, which callers set directly.
     */
    val selectedNote: StateFlow<CalendarNotes2?> = selectedNoteState.asStateFlow()

    /**
     * Set to false only by onDismissNotesOptionsDialog in this code.
     */
    val isNotesOptionsVisible = MutableStateFlow(false)

    fun onDismissNotesOptionsDialog() {
        isNotesOptionsVisible.value = false
    }

    // ── Add / Edit dialog state ───────────────────────────────────────────────

    private val _addEditNotesDialogUiData = MutableStateFlow(AddEditNotesDialogUiData(selectedLocalDate = LocalDate.parse(_selectedDate.value, DateTimeFormatter.BASIC_ISO_DATE)))
    /**
     * The initial dialog date is parsed from selectedDate as a basic ISO date (yyyyMMdd). A "date"
     * argument in any other form makes construction throw.
     */
    val addEditNotesDialogUiData: StateFlow<AddEditNotesDialogUiData> =
        _addEditNotesDialogUiData.asStateFlow()
    /**
     * Exposes the mutable backing flow, so outside writes replace the dialog state directly.
     */
    val addEditDialogState: MutableStateFlow<AddEditNotesDialogUiData> get() = _addEditNotesDialogUiData

    // ── One-shot events ──────────────────────────────────────────────────────

    private val channel = Channel<Unit>(Channel.RENDEZVOUS)
    /**
     * With a rendezvous channel, a send suspends until a collector receives it. Each event reaches
     * only one collector.
     */
    val events: Flow<Unit> = channel.receiveAsFlow()

    // ── Saving state ─────────────────────────────────────────────────────────

    private val _isSaving = MutableStateFlow(false)
    val isSaving: StateFlow<Boolean> = _isSaving.asStateFlow()

    // ─────────────────────────────────────────────────────────────────────────

    private fun validate() {
    }

    /**
     * The picker range runs from 1 January of the first listed year to 31 December of the last.
     * For example, years [2020, 2024] give 2020-01-01 to 2024-12-31.
     */
    fun onDatePickerClick() {
        if (years.value.isNotEmpty()) {
            viewModelScope.launch {
                val minDate = LocalDate.of(years.value.first(), 1, 1)
                val maxDate = LocalDate.of(years.value.last(), 12, 31)
                val locale = dataManager.getLocale()
                val firstDayOfWeek = dataManager.getTrialStatus().calendarFirstDayOfWeek
                view?.showDatePicker(
                    locale,
                    firstDayOfWeek,
                    addEditNotesDialogUiData.value.selectedLocalDate,
                    minDate,
                    maxDate
                ) { selectedDate ->
                    _addEditNotesDialogUiData.update {
                        // Changes only the dialog's date. selectedDate is updated later, in
                        // saveNewNote.
                        it.copy(selectedLocalDate = selectedDate)
                    }
                    viewModelScope.launch {
                        validate()
                    }
                }
            }
        }
    }

    /**
     * Hides the Add / Edit notes dialog.
     */
    fun hideAddEditNotesDialog() {
        // Keeps the note text and date, so reopening the dialog through this state shows them
        // again.
        _addEditNotesDialogUiData.update {
            it.copy(
                isAddEditNotesDialogVisible = false
            )
        }
    }

    fun resetSaving() {
        _isSaving.value = false
    }

    fun onSearchClick() {
        _isSearchMode.value = true
    }

    /**
     * Clearing the query first means that entering search again starts with an empty search.
     */
    fun onExitSearchClick() {
        _searchQuery.value = ""
        _isSearchMode.value = false
    }

    fun onSearch(query: String) {
        _searchQuery.value = query
    }

    fun onAddNotesClick() {
        // Clears the text but keeps the last chosen date.
        _addEditNotesDialogUiData.update { it.copy(isAddEditNotesDialogVisible = true, notes = "") }
    }

    fun onYearClick(year: Int) = selectYear(year)

    // ─────────────────────────────────────────────────────────────────────────
    // Year selection
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Marks the notes of [year] for loading and selects its tab.
     */
    fun selectYear(year: Int) {
        // This has no effect until pagerData has built the flag for the year. Once set, the page
        // keeps observing the notes until years emits again.
        yearStateFlows[year]?.value = true
        _selectedYear.value = year
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Grouping helper
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Groups [notesList] (in the order it was passed – callers decide sort direction)
     * into a [LinkedHashMap] keyed by month-name (or "year  month" when [showYear] is true).
     * Notes without text are skipped.
     */
    fun groupNotesByMonth(
        showYear: Boolean,
        notesList: List<CalendarNotes2>,
        language: String
    ): LinkedHashMap<String, ArrayList<CalendarNotes2>> {
        // Insertion order of the map is the order of the headings on screen.
        val result = LinkedHashMap<String, ArrayList<CalendarNotes2>>()
        // The -1 sentinels make the first note with text always open a new group.
        var lastMonth = -1
        var lastYear = -1
        var monthKey = ""
        for (note in notesList) {
            if (TextUtils.isEmpty(note.notes)) continue
            val month = note.calendar.get(Calendar.MONTH)
            val year = note.calendar.get(Calendar.YEAR)
            // A new group starts only when month or year differs from the previous note, so each
            // month must be contiguous in the input. A month seen again later gets its key
            // reassigned to a new empty list, replacing the earlier group.
            if (month != lastMonth || year != lastYear) {
                // Chinese gets a numeric pattern, so March becomes "3月". Other languages get the
                // full month name, such as "March".
                val formatter = if (language.startsWith("zh")) {
                    SimpleDateFormat("M月", Locale(language))
                } else {
                    SimpleDateFormat("MMMM", Locale(language))
                }
                // With showYear, the key is the formatted year, two spaces, then the month, for
                // example "2024  March".
                monthKey = if (showYear)
                    "${CalendarYears.formatYear(
                        dataManager.getAppContext(),
                        year
                    )}  ${formatter.format(note.calendar.time)}"
                else
                    formatter.format(note.calendar.time)
                result[monthKey] = ArrayList()
                lastMonth = month
                lastYear = year
            }
            // The copy passes only these five fields into the new note.
            result[monthKey]?.add(
                CalendarNotes2(
                    dateKey = note.dateKey,
                    notes = note.notes,
                    isReminderEnabled = note.isReminderEnabled,
                    latestReminderPossible = note.latestReminderPossible,
                    isReminderFunctionSupported = note.isReminderFunctionSupported
                )
            )
        }
        return result
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Save
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Saves a new note for the selected date. If a different note already exists
     * for that date, the new text is appended to it with a ` | ` separator.
     */
    fun saveNewNote(note: String) {
        view?.hideKeyboard()
        view?.showLoading()
        // This runs before the blank check, so selectedDate follows the dialog date even when
        // nothing is saved.
        _selectedDate.update {
            addEditNotesDialogUiData.value.selectedLocalDate.format(
                DateTimeFormatter.ofPattern(
                    "yyyyMMdd"
                )
            )
        }
        viewModelScope.launch {
            // For blank input, the loading indicator is hidden and the method returns before
            // finishSave, so the dialog stays open.
            if (note.isBlank()) {
                view?.hideLoading()
                return@launch
            }
            try {
                val existing = dataManager.getCalendarNote(_addEditNotesDialogUiData.value.selectedLocalDate.toCalendar())
                // If the text is identical to the existing note, neither branch runs and nothing
                // is written.
                if (!existing.notes.isNullOrBlank() && existing.notes != note) {

                    // For example, an existing "Dentist" with a new "Lunch" becomes "Dentist |
                    // Lunch".
                    val combined = "${existing.notes} | $note"

                    val maxLength = dataManager.getAppContext().resources.getInteger(R.integer.note_char_limit)

                    // The text is cut to the resource limit. With a limit of 10, "Dentist | Lunch"
                    // becomes "Dentist | ".
                    if (combined.length > maxLength) {
                        combined.substring(0, maxLength)
                    } else {
                        combined
                    }.also { finalNote ->
                        dataManager.addHolidayEvent(
                            _addEditNotesDialogUiData.value.selectedLocalDate.toCalendar(),
                            finalNote,
                            existing.isReminderEnabled
                        )
                    }
                } else if (existing.notes.isNullOrBlank()) {
                    // A new note gets a reminder only when the user setting is on and the note's
                    // date is later than now. An appended note keeps the reminder flag of the
                    // existing note.
                    dataManager.addHolidayEvent(
                        _addEditNotesDialogUiData.value.selectedLocalDate.toCalendar(),
                        note,
                        dataManager.loadUserSettings().reminderForNotesEnabled && _addEditNotesDialogUiData.value.selectedLocalDate.toCalendar().after(Calendar.getInstance())
                    )
                }
            } catch (e: Exception) {
                // After an error, the code still falls through to hide loading and finish the
                // save, which closes the dialog.
                handleError(e)
            }
            view?.hideLoading()
            finishSave()
        }
    }

    /**
     * Ends a save: closes the Add / Edit dialog and clears its text.
     */
    fun finishSave() {
        // Hiding the dialog before clearing the text keeps both changes in separate state updates.
        hideAddEditNotesDialog()
        _addEditNotesDialogUiData.value.selectedLocalDate.toCalendar().get(Calendar.YEAR)
            .also { year ->
                _addEditNotesDialogUiData.update {
                    it.copy(notes = "")
                }
                // The view moves to the saved year's tab only when that year is already listed.
                // Unlike selectYear, this does not set the year's load flag.
                if (years.value.contains(year))
                    _selectedYear.value = year
            }
    }
}
