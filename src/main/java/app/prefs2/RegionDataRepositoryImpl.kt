/*
 * Saves the chosen region as Gson JSON in a preferences store and reads it back through
 * GetRegionToShowBlock, while the flow form emits only the value from CommonUtils.createAllRegion.
 */
package app.prefs2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.util.CommonUtils
import com.google.gson.Gson
import com.velrobex.yunocalendar.model.Region
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking

class RegionDataRepositoryImpl(
        val otherSharedPreferencesDataStore: DataStore<Preferences>,
        val gson: Gson,
) : RegionDataRepository {
    /**
     * runBlocking holds the calling thread until GetRegionToShowBlock returns.
     */
    override fun getRegion(): Region = runBlocking {
        GetRegionToShowBlock(this@RegionDataRepositoryImpl)()
    }

    override fun getRegionFlow(): Flow<Region> = flowOf(CommonUtils.createAllRegion())

    override suspend fun updateRegion(region: Region) {
        // edit applies the change as one atomic update and suspends until it is persisted; the
        // stored JSON is replaced whole by the new region.
        otherSharedPreferencesDataStore.edit { mutablePreferences ->
            mutablePreferences[stringPreferencesKey("regionToShowDataKey")] = gson.toJson(region)
        }
    }
}
