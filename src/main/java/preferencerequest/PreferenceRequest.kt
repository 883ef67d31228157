package preferencerequest

import androidx.datastore.preferences.core.Preferences

/**
 * One stored setting: its DataStore key, and the value shown while the key holds nothing.
 */
class PreferenceRequest<T>(
    val key: Preferences.Key<T>,
    val defaultValue: T,
)
