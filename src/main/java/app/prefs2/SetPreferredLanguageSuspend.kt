/*
 * Edit block that stores the language code under a fixed string key, replacing any value already
 * held there.
 */
package app.prefs2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

public class SetPreferredLanguageSuspend(
    public val languageCode: String
) : suspend (MutablePreferences) -> Unit {
    public override suspend fun invoke(preferences: MutablePreferences) {
        preferences[stringPreferencesKey("preferredLanguageKey")] = languageCode
    }
}
