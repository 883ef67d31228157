@file:JvmName("AuthDataStores")

package auth.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The sign-in cache file; Java reaches it as AuthDataStores.getAuthSettingsDataStore(context). */
val Context.authSettingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "auth_settings")
