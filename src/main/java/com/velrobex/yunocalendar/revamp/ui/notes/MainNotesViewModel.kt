package com.velrobex.yunocalendar.revamp.ui.notes

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.viewModelScope
import rx.SchedulerProvider
import app.datamanager.DataManager
import app.notes.ErrorHandlerLambda
import app.notes.MainNotesInitCoroutine
import app.notes.NotesView
import app.notes.YearChangedLambda
import app.theme.AppLocale
import app.ui.base.BaseAdsViewModel2
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class MainNotesViewModel constructor(dataManager: DataManager,
                                     styleableIds: SchedulerProvider)
    : BaseAdsViewModel2<NotesView>(dataManager, styleableIds) {

    val noteStateFlow: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * This is the same MutableStateFlow instance, not a copy, so writes through either name are
     * seen by both.
     */
    val noteStateFlowCopy = noteStateFlow
    lateinit var notesFlow: Flow<Pair<LinkedHashMap<String, ArrayList<CalendarNotes2>>, Long>>

    var reminderDays: List<Int>? = null
    lateinit var dateFormat: SimpleDateFormat

    /**
     * Booleans, int and strings
     */
    @JvmField val isSearching = ObservableBoolean(false)
    @JvmField val isEditMode = ObservableBoolean(false)
    @JvmField val dateText = ObservableField<String?>("")
    @JvmField val noteText = ObservableField<String?>("")
    @JvmField val titleText = ObservableField<String?>("")
    @JvmField val textColor = ObservableInt(R.color.text_secondary)

    @JvmField var currentNote: CalendarNotes2? = null
    @JvmField var selectedDate: Calendar = Calendar.getInstance()

    /** True once the year pages are shown; the screen loads them only once per view model. */
    val isInitialized = ObservableBoolean(false)
    val isEmptyViewVisible = ObservableBoolean(false)
    val isAddingNote = ObservableBoolean(false)
    val reminderSummary = ObservableField<String?>("")
    val reminderSummaryColor = ObservableInt(R.color.text_secondary)


    /**
     * Reminder settings flow
     */
    val reminderSettingsFlow: Flow<ReminderSettingsPreferences> = dataManager.observeReminderSettings()

    /**
     * Collection starts as soon as the view model is created and lasts for its scope; the value is
     * 0L until the first update arrives.
     */
    val notesState = dataManager.observeLastUpdate().stateIn(viewModelScope,
            SharingStarted.Eagerly, 0L)

    init {
        setLoading(false)
        setRefreshable(true)

        viewModelScope.launch(block = MainNotesInitCoroutine(dataManager, this))
    }

    fun searchNotes(query: String, currentYear: Int, monthOfYear: Int) {
        // Every call schedules its own 200 ms timer, and the search runs on the main thread when
        // it fires.
        val subscription = Single.timer(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(YearChangedLambda(this, currentYear, monthOfYear, query),
                        ErrorHandlerLambda(this))

        disposables.add(subscription)
    }

    /**
     * Sets the selected date and, if given, the note text shown in the note dialog.
     */
    fun setSelectedDate(c: Calendar?, noteText: String?) {
        // A null calendar keeps the previously selected date.
        c?.let {
            selectedDate = it
        }

        if (AppLocale.current == null) {
            AppLocale.current = dataManager.getLocale()
        }

        // Cache date format
        if (!::dateFormat.isInitialized) {
            // Built only once, so later changes to AppLocale.current do not change the date
            // pattern.
            dateFormat = SimpleDateFormat(applicationContext.getString(R.string.holiday_list_item_date_format_pattern), AppLocale.current)
        }

        dateText.set(dateFormat.format(selectedDate.time))

        // A null text leaves the current note text unchanged.
        noteText?.let {
            this.noteText.set(noteText)
        }
    }

    fun editNote(note: CalendarNotes2) {
        currentNote = note
        selectedDate = note.calendar

        noteText.set(note.notes)
        // selectedDate must be set first, because entering edit mode reformats dateText from it.
        setEditMode(true)
    }

    fun saveNewNote() {
        view?.hideProgress()
        view?.showLoading()

        viewModelScope.launch {

            val userNotesIn = noteText.get()

            // Blank input only dismisses loading; edit mode and the typed text stay as they are.
            if (userNotesIn.isNullOrBlank()) {
                view?.dismissLoading()
                return@launch
            }

            try {
                // 1. Try get data from database
                val calendarNotes = dataManager.getCalendarNote(selectedDate)
                val notesFromDb = calendarNotes.notes

                if (!notesFromDb.isNullOrBlank() && notesFromDb == userNotesIn) {
                    // The same note is already stored, nothing to save
                } else if (!notesFromDb.isNullOrBlank()) {
                    // 2. Add new notes to old notes
                    var finalNotes = "$notesFromDb | $userNotesIn"

                    // 3. Add final notes to database
                    // 3.1 Find out maximum chars of notes
                    val maxChar = dataManager.appContext.resources.getInteger(R.integer.note_char_limit)
                    if (finalNotes.length > maxChar) {
                        // Truncation cuts from the end, so the newest text is what gets lost.
                        finalNotes = finalNotes.substring(0, maxChar)
                    }

                    // The stored note's reminder flag is kept when appending.
                    dataManager.addHolidayEvent(selectedDate, finalNotes, calendarNotes.isReminderEnabled)
                } else {
                    // Save new note
                    val hasPermission = dataManager.loadUserSettings()
                            .reminderForNotesEnabled
                    // This compares full timestamps, so an earlier time today counts as not after
                    // today.
                    val isAfterToday = selectedDate.after(Calendar.getInstance())

                    dataManager.addHolidayEvent(selectedDate, userNotesIn, hasPermission && isAfterToday)
                }

            } catch (e: Exception) {
                handleError(e)
                view?.dismissLoading()
                return@launch
            }

            // This runs only after a successful save.
            view?.dismissLoading()
            setEditMode(false)

            // Pass the position of the selected year in the list to the view
            val year = selectedDate.get(Calendar.YEAR)
            noteText.set("")
            reminderDays?.let {
                // This is the position of the first entry equal to the year; showNoteCount is not
                // called if there is no match.
                var index = 0
                for (day in it) {
                    if (day == year) {
                        view?.showNoteCount(index)
                        break
                    }

                    index++
                }
            }
        }
    }

    fun setIsAddingNote(isAddingNote: Boolean) = this.isAddingNote.set(isAddingNote)

    /**
     * The years that have calendar data or notes become the pages; the view selects [year] (or the
     * current year for -1) and searches [dateKey] there.
     */
    suspend fun loadNotes(year: Int, dateKey: String) {
        try {
            val years = dataManager.getNoteYears()
            reminderDays = years
            isEmptyViewVisible.set(years.isEmpty())
            view?.showNoteList(year, dateKey, years)
            isInitialized.set(true)
        } catch (e: Exception) {
            setError(true)
            handleError(e)
        }
        setLoading(false)
        view?.dismissLoading()
    }

    /** The days before a note its reminder comes, or a warning when none is set. */
    suspend fun loadReminderSummary() {
        val daysToRemind = dataManager.getReminderDaysSummary()
        if (daysToRemind.isBlank()) {
            reminderSummary.set(getString(R.string.pref_reminder_days_to_remind_notes) + ": -")
            reminderSummaryColor.set(R.color.alert_text_color)
        } else {
            reminderSummary.set(daysToRemind)
            reminderSummaryColor.set(R.color.text_secondary)
        }
    }

    /** The notes matching the typed search; the empty view shows when none match. */
    suspend fun loadSearchResults() {
        val found = dataManager.searchNotes(noteStateFlow.value).first()
        isEmptyViewVisible.set(found.isEmpty())
    }

    /** A new note starts on today with no text, in edit mode. */
    suspend fun createNote() {
        currentNote = null
        titleText.set(getString(R.string.menu_title_add_note))
        setSelectedDate(Calendar.getInstance(), "")
        setEditMode(true)
    }

    fun setEditMode(isEditMode: Boolean) {
        if (isEditMode) {
            // Refreshes dateText from the current selectedDate without touching the note text.
            setSelectedDate(null, null)
        }
        this.isEditMode.set(isEditMode)

        // Refreshing is only allowed outside edit mode
        view?.setRefreshing(!isEditMode)
    }
}
