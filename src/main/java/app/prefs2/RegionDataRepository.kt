/*
 * Declares reading the region as a flow or single value, and updating it.
 */
package app.prefs2

import com.velrobex.yunocalendar.model.Region
import kotlinx.coroutines.flow.Flow

interface RegionDataRepository {

    fun getRegionFlow(): Flow<Region>

    fun getRegion(): Any

    suspend fun updateRegion(region: Region)
}
