/*
 * Declares the contract for reading account settings as a flow and for writing each display option
 * one value at a time. Every setter is a suspend function that takes a single Boolean or Int, so
 * writes have to run from a coroutine.
 */
package app.prefs2

import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import kotlinx.coroutines.flow.Flow

interface LocalDataRepository {

    /**
     * The element type is nullable, so collectors must handle a null settings value.
     */
    fun getAccountSettings(): Flow<AccountSettings?>

    suspend fun setShowUpcomingNotes(value: Boolean)

    suspend fun setShowUpcomingPersonalEvents(value: Boolean)

    suspend fun setShowUpcomingFestivals(value: Boolean)

    suspend fun setShowUpcomingBirthdays(value: Boolean)

    suspend fun setShowFeaturedExhibition(value: Boolean)

    suspend fun setShowFestivalImage(value: Boolean)

    suspend fun setShowHorseRacingIcon(value: Boolean)

    suspend fun setHighlightSchoolHolidays(value: Boolean)

    suspend fun setShowChineseLunarDates(value: Boolean)

    suspend fun setShowMoonPhase(value: Boolean)

    /**
     * Takes an Int rather than a Boolean, and the interface sets no valid range for it.
     */
    suspend fun setFirstDayOfWeek(value: Int)

    suspend fun setShowKoreanLunarDates(value: Boolean)

    /**
     * Also an Int, and again no range is fixed by this contract.
     */
    suspend fun setLayoutOrientation(value: Int)

    suspend fun setShowIslamicHijriDates(value: Boolean)

    suspend fun setShowJawaDates(value: Boolean)

    suspend fun setShowHindiDates(value: Boolean)

    suspend fun setShowNoteIcon(value: Boolean)

    suspend fun setShowBirthdayIcon(value: Boolean)

    suspend fun setShowPersonalEventsIcon(value: Boolean)

    suspend fun setShowPelranexInCalendarCellDialog(value: Boolean)
}
