package app.prefs2

import kotlinx.coroutines.flow.Flow

/**
 * Local settings store: setters suspend, while most getters are plain calls returning Any?.
 */
public interface LocalDataRepository3 {
    public abstract suspend fun setPreferredLanguage(languageCode: String)

    public abstract fun getPreferredLanguage(): String

    public abstract fun getCalendarAccounts(): Any?

    public abstract fun getCalendarAccountsJson(): String

    /**
     * Unselected accounts travel as one JSON string, replaced as a whole on each call.
     */
    public abstract suspend fun setUnselectedAccounts(accountsJson: String)

    public abstract fun getUnselectedAccounts(): Any?

    public abstract fun getUnselectedAccountsFlow(): Flow<String>

    /**
     * Reminder offsets are day counts passed as Long.
     */
    public abstract suspend fun setRemindDays(remindDays: Long)

    public abstract suspend fun setNotesRemindDays(remindDays: Long)

    public abstract suspend fun setBirthdayRemindDays(remindDays: Long)

    public abstract fun getBirthdayRemindDays(): Any?

    public abstract suspend fun setFirstDayOfWeek(day: Long)

    public abstract fun getFirstDayOfWeek(): Any?

    public abstract suspend fun setLayoutOrientation(orientation: Long)

    public abstract fun getColorMap(): Any?

    public abstract fun getUserColorMapFlow(): Flow<String>

    /**
     * Both take JSON and return Any?, so callers must cast the result themselves.
     */
    public abstract suspend fun updateCalendarAccounts(accountsJson: String): Any?

    public abstract suspend fun updateColorMap(colorMapJson: String): Any?
}
