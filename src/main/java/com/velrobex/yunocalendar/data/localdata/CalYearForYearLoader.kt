package com.velrobex.yunocalendar.data.localdata

import android.content.Context
import com.google.android.gms.internal.ads.dr0
import com.google.gson.Gson
import com.velrobex.calendardatamodel.model.CalYear
import com.velrobex.calendardatamodel.model.CalvoRio
import com.velrobex.yunocalendar.model.Region
import kotlinx.coroutines.CoroutineScope
import td.CalvoRioSorter

/**
 * Reads the year file "<yy>" (2026 gives "26", the downloaded copy first, see dr0.f) and keeps on
 * each cell only the fest days of the region: those without region keys, and those naming the
 * region's key. The all-region keeps every fest day. Each cell's fest days are then sorted and
 * its type set again.
 */
class CalYearForYearLoader(
    private val year: Int,
    private val context: Context,
    private val gson: Gson,
    private val region: Region
) : suspend (CoroutineScope) -> CalYear {
    override suspend fun invoke(scope: CoroutineScope): CalYear {
        val calYear = gson.fromJson(dr0.b(dr0.f(context, (year - 2000).toString())), CalYear::class.java)
        for (calMonth in calYear.calMonths) {
            for (calCell in calMonth.calCells) {
                val festDays = calCell.festDays ?: continue
                val regionFestDays = ArrayList(festDays.filter { isInRegion(it) })
                CalvoRioSorter.sort(regionFestDays)
                calCell.festDays = regionFestDays
                calCell.updateViewType()
            }
        }
        return calYear
    }

    private fun isInRegion(calvoRio: CalvoRio): Boolean {
        val regionKeys = calvoRio.regionKeys
        if (region.regionKey.equals(ALL_REGION_KEY, ignoreCase = true) || regionKeys.isNullOrBlank()) {
            return true
        }
        return regionKeys.split(",").any { it.trim().equals(region.regionKey, ignoreCase = true) }
    }

    companion object {
        /** The key of CommonUtils.createAllRegion(). */
        private const val ALL_REGION_KEY = "ALL"
    }
}
