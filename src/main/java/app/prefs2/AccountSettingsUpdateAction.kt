package app.prefs2

import androidx.datastore.preferences.core.MutablePreferences

/** One change to the account settings, applied inside a DataStore edit. */
fun interface AccountSettingsUpdateAction {
    suspend fun invoke(preferences: MutablePreferences)
}
