@file:JvmName("AdsDataStores")

package ads

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The ads settings file; Java reaches it as AdsDataStores.getAdsSettingsDataStore(context). */
val Context.adsSettingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "ads_settings")
