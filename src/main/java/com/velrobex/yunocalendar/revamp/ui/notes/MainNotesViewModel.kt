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
    val isSearching = ObservableBoolean(false)
    val isEditMode = ObservableBoolean(false)
    val dateText = ObservableField<String?>("")
    val noteText = ObservableField<String?>("")
    val titleText = ObservableField<String?>("")
    val textColor = ObservableInt(R.color.text_secondary)

    var currentNote: CalendarNotes2? = null
    var selectedDate: Calendar = Calendar.getInstance()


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
            }

            // This runs after both a successful save and a handled error.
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
