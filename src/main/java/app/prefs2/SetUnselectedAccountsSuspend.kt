/*
 * Edit block that stores the unselected-accounts JSON text as one string preference, replacing the
 * previous value rather than merging it.
 */
package app.prefs2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

public class SetUnselectedAccountsSuspend(
    public val accountsJson: String
) : suspend (MutablePreferences) -> Unit {
    public override suspend fun invoke(preferences: MutablePreferences) {
        preferences[stringPreferencesKey("UNSELECTED_CALENDAR_ACCOUNTS")] = accountsJson
    }
}
