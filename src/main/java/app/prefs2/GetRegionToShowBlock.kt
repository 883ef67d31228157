/*
 * Suspends until the repository's region flow emits, then returns that first region.
 */
package app.prefs2

import com.velrobex.yunocalendar.model.Region
import kotlinx.coroutines.flow.first

class GetRegionToShowBlock(
    private val repository: RegionDataRepositoryImpl
) {

    suspend operator fun invoke(): Region {
        return repository.getRegionFlow().first()
    }
}
