/*
 * Edit block that writes the color-map JSON text as one string preference under a fixed key,
 * storing it as given without parsing it.
 */
package app.prefs2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

public class SetUserColorMapSuspend(
    public val repository: ThirdPartyCalendarRepository,
    public val colorMapJson: String
) : suspend (MutablePreferences) -> Unit {
    public override suspend fun invoke(preferences: MutablePreferences) {
        preferences[stringPreferencesKey("USER_DEFINED_CALENDAR_ACCOUNT_COLOR_MAP")] = colorMapJson
    }
}
