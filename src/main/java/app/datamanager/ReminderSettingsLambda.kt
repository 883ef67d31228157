/*
 * Reads the first emitted reminder settings on dispatcher, and returns null if
 * observeReminderSettings completes without emitting any value.
 */
package app.datamanager

import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

internal suspend fun DataManagerImpl.getReminderSettings(): ReminderSettingsPreferences? = withContext(dispatcher) {
	observeReminderSettings().firstOrNull()
}
