/*
 * Backs the detail screen for one calendar day with data-binding observables and LiveData.
 * bindCalendarCell must run first: it sets the day's Calendar, pushes it into calendarState, and
 * fills the date, day-offset, festival, birthday and event fields. updateCalendarNotesUi then
 * shows a loaded note and its reminder state. updateNotes and deleteNote write back through the
 * DataManager on viewModelScope, with the view's loading indicator shown around each write.
 * setSyncTime renders the last sync result and does not depend on the bound day.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import rx.SchedulerProvider
import app.calendar.view.CalendarDayInfo
import app.datamanager.DataManager
import app.ui.base.BaseAdsViewModel2
import logging.AppLogger
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import com.velrobex.yunocalendar.revamp.data.model.toCalvoRioItem
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class CalendarCellDetailsViewModel (
    appDataManager: DataManager,
    styleableIds: SchedulerProvider
): BaseAdsViewModel2<CalendarCellDetailsView>(appDataManager,styleableIds) {

    /**
     * Assigned only by updateCalendarNotesUi when a note with text arrives; updateNotes checks
     * isInitialized before reading it and otherwise uses the user's reminder-for-notes setting.
     */
    lateinit var calendarNotes : CalendarNotes2
    /**
     * Holds the raw value given to setSyncTime: positive is a timestamp in milliseconds, negative
     * an error, zero nothing to show.
     */
    var syncTimeMillis = 0L
    var awaitingCalendarResult = false

    /**
     * Null until bindCalendarCell sets it. Each new day replaces the value, and because the two
     * flows below use transformLatest, work still running for the previous day is cancelled.
     */
    val calendarState = MutableStateFlow<Calendar?>(null)
    val dataFlow = appDataManager.observeLastUpdate()

    val dateText = ObservableField<String>()
    val dayOfMonthText = ObservableField<String>()
    val daysToGoText = ObservableField<String>()
    val daysToGoVisible = ObservableBoolean(false)
    val subtitleText = ObservableField<String>()


    val sectionOneVisible = ObservableBoolean(true)
    val sectionOneText = ObservableField<String>()
    val sectionTwoVisible = ObservableBoolean(true)
    val festDaysVisible = ObservableBoolean(true)
    val birthdaysVisible = ObservableBoolean(true)

    val notesText = ObservableField<String>()
    val notesVisible = ObservableBoolean(false)
    val addNotesVisible = ObservableBoolean(false)

    val eventsVisible = ObservableBoolean(false)
    val eventsText = ObservableField<String>()
    val loadingVisible = ObservableBoolean(false)

    val noteEditVisible = ObservableBoolean(false)
    val deleteVisible = ObservableBoolean(false)
    val saveVisible = ObservableBoolean(false)


    var calendarCellItem: CalendarDayInfo? = null

    /**
     * Set only by bindCalendarCell; deleteNote and updateNotes return without doing anything until
     * then.
     */
    private lateinit var calendar: Calendar

    val reminderSectionVisible = ObservableBoolean(true)
    val reminderEditable = ObservableBoolean(false)
    val reminderStatusText = ObservableField<String>("")
    val reminderDaysText = ObservableField<String>("")
    val reminderHintText = ObservableField<String>("")
    val reminderEnabled = ObservableBoolean(false)
    val reminderWarningVisible = ObservableBoolean(false)
    val reminderNoteVisible = ObservableBoolean(false)
    val reminderTextColor = ObservableInt(android.R.color.black)
    val syncTimeText = ObservableField<String>()
    val syncStatusColor = ObservableInt(R.color.text_secondary)


    val calvoRioStateFlow = calendarState.asStateFlow().transformLatest(CalendarFlowLatestFirst(this)::invoke)
    val eventStateFlow = calendarState.asStateFlow().transformLatest(CalendarFlowLatestSecond(this)::invoke)

    /**
     * Each ...Field list below is paired with a ...LiveData of the same element type;
     * bindCalendarCell appends to the field and posts a copy of it.
     */
    val calvoRioListField = ObservableArrayList<CalendarDayInfo>()
    val calendarCellLiveData = MutableLiveData<List<CalendarDayInfo>>()
    val birthdayListField = ObservableArrayList<Birthday>()
    val birthdayLiveData = MutableLiveData<List<Birthday>>()
    val calvoRioItemsField = ObservableArrayList<CalvoRioItem>()
    val calvoRioItemsLiveData = MutableLiveData<List<CalvoRioItem>>()
    val calvoRioNamesField = ObservableArrayList<String>()
    val calvoRioNamesLiveData = MutableLiveData<List<String>>()
    val eventNamesField = ObservableArrayList<String>()
    val eventNamesLiveData = MutableLiveData<List<String>>()
    val calendarEventsField = ObservableArrayList<NcCalendarEvent>()
    val calendarEventsLiveData = MutableLiveData<List<NcCalendarEvent>>()


    /**
     * Starts in the loading state, which bindCalendarCell turns off once the day is bound. The
     * callback fires whenever reminderEnabled changes value, including when updateCalendarNotesUi
     * sets it from a loaded note.
     */
    init {
        setError(false)
        setLoading(true)
        reminderEnabled.addOnPropertyChangedCallback(NotesReminderCheckedCallback(this))
    }

    /**
     * mapLatest only builds the chain: the handler runs once something collects this flow, and a
     * newer settings value cancels a handler still running for the previous one.
     */
    val settingsJob = dataManager.observeAccountSettings().mapLatest(AccountSettingsHandler(this)::invoke)



    /**
     * Runs saveSelectedDate for the bound day. An exception goes to handleError, and loading is
     * dismissed either way because the dismiss follows the try/catch.
     */
    fun deleteNote(){
        if(!this::calendar.isInitialized){
            return
        }
        view?.showLoading()
        viewModelScope.launch {
            try {
                dataManager.saveSelectedDate(calendar)
            } catch (e: Exception) {
                handleError(e)
            }
            view?.dismissLoading()
        }
    }

    fun bindCalendarCell(calendarCellItem: CalendarDayInfo){

        this.calendarCellItem = calendarCellItem
        // Starts from now, so the current time of day is kept and only the date fields are
        // replaced. Cell months are 1-based and Calendar.MONTH is 0-based, so month 3 becomes 2,
        // which is March.
        calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR,calendarCellItem.cell.year)
        calendar.set(Calendar.MONTH,calendarCellItem.cell.month-1)
        calendar.set(Calendar.DAY_OF_MONTH,calendarCellItem.cell.day)

        calendarState.value = calendar

        val locale = dataManager.getLocale()
        val textDay = "EEEE, "
        // The pattern yields the localized weekday followed by ", ", so dateText reads as the
        // weekday and then the medium-style date in the same locale.
        val textDate = SimpleDateFormat(textDay, locale).format(calendar.time)

        val textDayInMonth = DateFormat.getDateInstance(DateFormat.MEDIUM,locale).format(calendar.time)
        dateText.set("$textDate$textDayInMonth")

        dayOfMonthText.set("${calendarCellItem.cell.day}")

        // Both calendars are truncated to midnight, so neither the current time of day nor the
        // time inherited by the cell's calendar can shift the difference by part of a day.
        val cal1 =  Calendar.getInstance()
        cal1.set(Calendar.HOUR_OF_DAY, 0)
        cal1.set(Calendar.MINUTE, 0)
        cal1.set(Calendar.SECOND, 0)
        cal1.set(Calendar.MILLISECOND, 0)


        val cal2 =  calendar.clone() as Calendar
        cal2.set(Calendar.HOUR_OF_DAY, 0)
        cal2.set(Calendar.MINUTE, 0)
        cal2.set(Calendar.SECOND, 0)
        cal2.set(Calendar.MILLISECOND, 0)


        val diff = cal2.timeInMillis - cal1.timeInMillis
        // Rounded to the nearest whole day, so a day shortened or lengthened by daylight saving
        // still counts as one. Two midnights three days apart give 259,200,000 ms, which is 3.
        val dayOffset = Math.round(diff.toDouble() / TimeUnit.DAYS.toMillis(1))
        // An offset of 0 shows today, 1 tomorrow and -1 yesterday. Larger offsets use the counted
        // strings, with negative ones negated, so -5 is shown as 5 days ago.
        when {
            dayOffset == 0L -> {
                daysToGoText.set("${getString(R.string.calendar_cell_details_today)}")
                daysToGoVisible.set(true)
            }
            dayOffset > 0 -> {
                if (dayOffset == 1L) {
                    daysToGoText.set("${getString(R.string.calendar_cell_details_tomorrow)}")
                }else {
                    daysToGoText.set("${getFormattedString(R.string.calendar_cell_details_days_to_go, dayOffset)}")
                }
                daysToGoVisible.set(true)
            }
            else -> {
                if (dayOffset == -1L) {
                    daysToGoText.set("${getString(R.string.calendar_cell_details_yesterday)}")
                }else {
                    daysToGoText.set("${getFormattedString(R.string.calendar_cell_details_days_ago, dayOffset * -1)}")
                }
                daysToGoVisible.set(true)
            }
        }


        val tempCollection = ArrayList<CalendarDayInfo>()
        this.calendarCellItem?.let {
            tempCollection.add(it)
        }
        this.calendarCellLiveData.value = tempCollection


        // With no festival entries the section is hidden and nothing is launched. Otherwise each
        // entry is converted inside a coroutine using the current language code, locale and
        // regions.
        val festDays = calendarCellItem.cell.festDays
        if(festDays.isNullOrEmpty()){
            festDaysVisible.set(false)
        }
        else {
            viewModelScope.launch {
                val festItemResult = festDays.map { it.toCalvoRioItem(dataManager.context, dataManager.getLanguageCode(), dataManager.locale, dataManager.getRegions()) }
                if(festItemResult.isNotEmpty()){
                    // Titles are taken in the same order as the converted items appended just
                    // below.
                    calvoRioNamesField.addAll(festItemResult.map { calvoRioItem -> calvoRioItem.title })
                    // Posts a copy: the screen's observer clears the field and refills it from this list.
                    calvoRioNamesLiveData.postValue(calvoRioNamesField.toList())
                }

                calvoRioItemsField.addAll(festItemResult)
                calvoRioItemsLiveData.postValue(calvoRioItemsField.toList())
            }
        }

        // Birthdays sharing a date are stored in one entry, separated by "§"
        val birthdayCollection = ArrayList<Birthday>()
        // An entry "A § B" becomes two Birthday objects with contents "A" and "B", both keeping
        // the original dateKey; entries without the separator are kept unchanged.
        calendarCellItem.birthdays.forEach {
            when {
                it.content.contains("§") -> {
                    it.content.split("§").forEach { internalContent -> birthdayCollection.add(Birthday(it.dateKey, internalContent.trim())) }
                }
                else -> {
                    birthdayCollection.add(it)
                }
            }
        }

        birthdayLiveData.postValue(birthdayCollection)
        // Visibility is based on the unsplit list, so it only reflects whether the cell had any
        // birthday entries at all.
        birthdaysVisible.set(calendarCellItem.birthdays.isNotEmpty())

        val calendarEventList = calendarCellItem.events
        // Runs even for an empty event list: an empty list is still posted to
        // calendarEventsLiveData, while eventNamesLiveData is not posted.
        viewModelScope.launch {
            if(calendarEventList.isNotEmpty()){
                eventNamesField.addAll(calendarEventList.map { ncCalendarEvent -> ncCalendarEvent.summary })
                eventNamesLiveData.postValue(eventNamesField.toList())
            }

            calendarEventsField.addAll(calendarEventList)
            calendarEventsLiveData.postValue(calendarEventsField.toList())
        }

        notesVisible.set(true)
        setError(true)
        setLoading(false)
    }

    /**
     * User settings are loaded first because the reminder text depends on whether reminders are
     * enabled globally. A null note and a note with empty text both clear the notes text, sync
     * text and reminder note; return@launch keeps a note with text from also reaching the clearing
     * code at the end.
     */
    fun updateCalendarNotesUi(notes: CalendarNotes2?){
        viewModelScope.launch {
            val userSettings = dataManager.loadUserSettings()

            notes?.let { safeNotes ->

                if(TextUtils.isEmpty(safeNotes.notes)){
                    notesText.set("")
                    syncTimeText.set("")
                    reminderNoteVisible.set(false)
                }
                else {
                    calendarNotes = safeNotes
                    notesText.set(safeNotes.notes)
                    reminderEnabled.set(safeNotes.isReminderEnabled)
                    // The warning shows only when reminders are supported for this note and the
                    // note's date is after latestReminderPossible.
                    reminderWarningVisible.set(
                        safeNotes.isReminderFunctionSupported && safeNotes.calendar.after(
                            safeNotes.latestReminderPossible
                        )
                    )
                    reminderHintText.set( "${getString(R.string.pref_reminder_notes)} ${getString(R.string.iconify_settings)}")
                    // With reminders on globally and supported for the note, the configured days
                    // summary is shown in the secondary color. If that summary is empty, an
                    // alert-colored placeholder ending in "-" is shown instead and the warning is
                    // hidden. Otherwise the not-enabled summary is shown in the alert color.
                    if (userSettings.reminderEnabled && safeNotes.isReminderFunctionSupported) {
                        reminderNoteVisible.set(true)
                        val daysToRemind = dataManager.getReminderDaysSummary()
                        if (!TextUtils.isEmpty(daysToRemind)) {
                            reminderTextColor.set(R.color.text_secondary)
                            reminderDaysText.set(daysToRemind)
                        } else {
                            reminderWarningVisible.set(false)
                            reminderTextColor.set(R.color.alert_text_color)
                            reminderDaysText.set("${getString(R.string.pref_reminder_days_to_remind_notes)}: -")
                        }
                    } else {
                        reminderNoteVisible.set(true)
                        reminderTextColor.set(R.color.alert_text_color)
                        reminderDaysText.set(getString(R.string.pref_reminder_summary_not_enabled))
                    }
                }

                return@launch
            }


            notesText.set("")
            syncTimeText.set("")
            reminderNoteVisible.set(false)
        }
    }

    /**
     * Compares against the displayed text, so input equal to notesText triggers no write and no
     * loading indicator. Empty text goes through saveSelectedDate, and any other text is saved
     * with addHolidayEvent.
     */
    fun updateNotes(notes: String) {
        if(!this::calendar.isInitialized){
            return
        }
        if (!TextUtils.equals(notes, notesText.get())) {
            view?.showLoading()
            AppLogger.log("Notes are not equal")
            if (TextUtils.isEmpty(notes)) {
                viewModelScope.launch {
                    try {
                        dataManager.saveSelectedDate(calendar)
                    } catch (e: Exception) {
                        handleError(e)
                    }
                    view?.dismissLoading()
                }
            } else {
                viewModelScope.launch {
                    // Once a note has been loaded, its own reminder flag is used; before that, the
                    // global default for notes applies.
                    val isReminderEnabled = if(::calendarNotes.isInitialized){
                        calendarNotes.isReminderEnabled
                    }
                    else {
                        dataManager.loadUserSettings().reminderForNotesEnabled
                    }
                    try {
                        dataManager.addHolidayEvent(calendar, notes, isReminderEnabled)
                    } catch (e: Exception) {
                        handleError(e)
                    }
                    view?.dismissLoading()
                }
            }
        }
    }

    /**
     * A positive timestamp is formatted with the app's date pattern plus a 12-hour time such as
     * 3:05 PM and inserted into the last-sync string. Zero clears the text but leaves
     * syncStatusColor at its previous value.
     */
    fun setSyncTime(syncTime: Long) {
        syncTimeMillis = syncTime
        if(syncTime>0){
            syncTimeText.set("${getFormattedString(R.string.data_last_sync, SimpleDateFormat(getString(R.string.date_format_pattern), getLocale2()).format(Date(syncTime)) + " " + SimpleDateFormat("h:mm a", getLocale2()).format(Date(syncTime)))}")
            syncStatusColor.set(R.color.text_secondary)
        }
        else if(syncTime<0){
            syncTimeText.set("${getString(R.string.iconify_alert_circle)} ${getString(R.string.data_sync_error)}")
            syncStatusColor.set(R.color.error_color)
        }
        else {
            syncTimeText.set("")
        }
    }

}
