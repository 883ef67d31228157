/*
 * Bundles, as one value with read-only properties, everything shown for a single calendar day: the
 * day info, account settings and language, prepared display texts, notes with their reminder
 * state, birthdays, timed events and whether calendar permission is held.
 */
package app.calendar.celldetails

import app.calendar.agenda.BirthdayEventData
import app.calendar.agenda.TimedEventData
import app.calendar.view.CalendarDayInfo
import app.ui.home.UiText
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings

/**
 * As a data class it gets equals and copy, so a changed screen state is a new instance; only
 * hijriHindiTitleText has a default, so every other argument must be passed.
 */
data class CalendarCellDetailsUiData(
    val calendarCellItem: CalendarDayInfo,
    val accountSettings: AccountSettings,
    val languageCode: String,
    val titleText: UiText,
    val hijriHindiTitleText: UiText? = null,
    val chineseLunarJawaKoreanTitleText: UiText?,
    val dayOfMonthText: UiText,
    val countdownText: UiText,
    val moonPhaseText: String?,
    val calvoRioItemList: List<CalvoRioItem>,
    val calendarNotes2: CalendarNotes2,
    val notesText: UiText?,
    val notesReminderEnabled: Boolean,
    val notesReminderFunctionSupported: Boolean,
    val notesReminderTitleText: UiText,
    val notesReminderVisible: Boolean,
    val notesReminderTextColourResId: Int,
    val notesReminderText: UiText,
    val lastNoteSync: Long,
    val birthdayList: List<BirthdayEventData>,
    val eventButtonText: UiText,
    val eventList: List<TimedEventData>,
    val hasCalendarPermission: Boolean
)
