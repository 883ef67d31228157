/*
 * Declares account settings as one stream for reading and a suspend setter per field for writing,
 * so a caller changes a single toggle without building a whole AccountSettings. Almost every
 * setter takes a Boolean; the first day of the week and the calendar style take an Int.
 */
package app.prefs2

import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import kotlinx.coroutines.flow.Flow

/**
 * Account settings read as one AccountSettings flow and written one field at a time.
 */
interface AccountSettingsRepository {
    /**
     * Although named like a getter, this is a property. Java therefore reaches it as
     * getGetAccountSettings().
     */
    val getAccountSettings: Flow<AccountSettings>
    suspend fun setShowNotesView(value: Boolean)
    suspend fun setEnableHindiDateLabel(value: Boolean)
    suspend fun setEnableCalendarHijriDateLabel(value: Boolean)
    suspend fun setShowBirthdayView(value: Boolean)
    suspend fun setEnableCalendarSchoolHolidayHighlight(value: Boolean)
    suspend fun setEnableBirthdayIcon(value: Boolean)
    suspend fun setShowPersonalEventsView(value: Boolean)
    suspend fun setShowPelraNexButtons(value: Boolean)
    suspend fun setEnableCalendarHorseRaceIcon(value: Boolean)
    suspend fun setEnablePersonalEventIcon(value: Boolean)
    /**
     * The interface sets no range for this Int; any checking is left to the implementation.
     */
    suspend fun setCalendarFirstDayOfWeek(value: Int)
    suspend fun setEnableKoreanDateLabel(value: Boolean)
    /**
     * The style is an Int code, and this interface declares no constants for its values.
     */
    suspend fun setCalendarStyle(value: Int)
    suspend fun setShowFestivalsView(value: Boolean)
    suspend fun setShowHomeExhibitionView(value: Boolean)
    suspend fun setEnableNoteIcon(value: Boolean)
    suspend fun setEnableCalendarFestivalImage(value: Boolean)
    suspend fun setEnableCalendarJawaDateLabel(value: Boolean)
    suspend fun setEnableCalendarMoonPhaseIcon(value: Boolean)
    suspend fun setEnableCalendarChineseDateLabel(value: Boolean)
}
