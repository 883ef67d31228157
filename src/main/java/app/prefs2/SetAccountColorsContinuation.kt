/*
 * Merges the display colors of the given calendar accounts into the stored color map, then writes
 * the whole map back as a single JSON string.
 */
package app.prefs2

import androidx.datastore.preferences.core.edit
import com.velrobex.calendar2u.data.model.NcCalendarAccount
import kotlinx.coroutines.flow.first

class SetAccountColorsContinuation(
    private val repository: ThirdPartyCalendarRepository,
    private val accounts: List<NcCalendarAccount>
) {
    suspend operator fun invoke() {
        // Starting from the current stored map keeps the colors of accounts that are not passed
        // in.
        val colorMap =
            repository.colorMapFlow.first().toMutableMap()

        accounts.forEach {
            // Key joins account name and calendar id, e.g. name a and id 3 give a_3. An existing
            // entry with that key is overwritten.
            val globalId = it.accountName + "_" + it.calendarId
            val colorString = it.displayColor
            colorMap[globalId] = colorString
        }

        val encodeMap = repository.json.toJson(
            colorMap,
            repository.mapSerializer
        )
        repository.preferencesStore.edit { prefs ->
            prefs[ACCOUNT_COLOR_MAP_KEY] = encodeMap
        }
    }
}
