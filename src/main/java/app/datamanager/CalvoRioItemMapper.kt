/*
 * Maps fest days to items by calling toCalvoRioItem on each one, passing the data manager's
 * context, region name, locale and regions.
 */
package app.datamanager

import com.velrobex.calendardatamodel.model.CalvoRio
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.data.model.toCalvoRioItem
import util.ListChecks

internal class CalvoRioItemMapper(private val dataManager: DataManagerImpl) {
    suspend operator fun invoke(
        festDays: List<CalvoRio>,
        region: Region
    ) = festDays.apply {
        // The apply block passes the original list on to map and ignores what these calls return.
        ListChecks.check(this)
        cw.s_2.I(this)
    }.map {
        it.toCalvoRioItem(dataManager.context, dataManager.regionName, dataManager.locale, dataManager.getRegions())
    }
}
