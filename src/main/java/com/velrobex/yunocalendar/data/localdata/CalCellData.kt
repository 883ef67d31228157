/*
 * Keeps per-year calendar cells in memory for one region at a time. When the requested region
 * differs from the stored one, getCalCellHashMapForYear drops both caches. It then returns the
 * cached cell map for the year, or loads the year's CalYear on the IO dispatcher, sorts its
 * festival days, caches it and indexes its cells by date code. calYearCache holds parsed years,
 * calCellCache holds the lookup maps built from them, and clearCaches empties both together.
 */
package com.velrobex.yunocalendar.data.localdata

import android.content.Context
import androidx.annotation.WorkerThread
import com.google.android.gms.internal.ads.dr0
import com.google.gson.Gson
import com.velrobex.calendardatamodel.model.CalCell
import com.velrobex.calendardatamodel.model.CalYear
import com.velrobex.yunocalendar.model.Region
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.CommonUtils
import td.CalvoRioSorter

object CalCellData {
    /**
     * Region the caches belong to. It starts as the all-region value, so a first call with any
     * region not equal to it clears the still-empty caches.
     */
    var region: Region = CommonUtils.createAllRegion()

    var calYearCache = hashMapOf<Int, CalYear>()

    var calCellCache = hashMapOf<Int, HashMap<String, CalCell>>()

    fun clearCaches() {
        // Fresh maps are assigned instead of calling clear(), so maps already handed to callers
        // keep their entries.
        calYearCache = hashMapOf()
        calCellCache = hashMapOf()
    }

    @WorkerThread
    suspend fun getCalCellHashMapForYear(
        year: Int,
        context: Context,
        gson: Gson,
        region: Region
    ): HashMap<String, CalCell> {
        // Compared with equals. The check is repeated inside the IO block to catch a region change
        // made while this call was suspended.
        if (this.region != region) {
            CalCellData.clearCaches()
            this.region = region
        }
        calCellCache[year]?.let { return it }
        run {
            // No cells cached for this year yet: load the year, parsing it only once per region
            val calYear: CalYear =
                withContext(Dispatchers.IO) {
                    if (this@CalCellData.region != region) {
                        CalCellData.clearCaches()
                        this@CalCellData.region = region
                    }
                    // Read once: a clearCaches() on another thread may empty the cache between two reads.
                    val cachedYear = calYearCache[year]
                    if (cachedYear == null) {
                        // Year files are named by their offset from 2000, so the year 2025 gives
                        // "25".
                        val jsonString = (year - 2000).toString()
                        val jsonData = dr0.b(dr0.f(context, jsonString))
                        val calYear_ = gson.fromJson(jsonData, CalYear::class.java)
                        for (monthCount in calYear_.calMonths.indices) {
                            for (cellCount in calYear_.calMonths[monthCount].calCells.indices) {
                                // Only cells with at least one festival day are sorted and get
                                // their view type recomputed; the list is written back before
                                // updateViewType() runs.
                                if (calYear_.calMonths[monthCount].calCells[cellCount].festDays != null && !calYear_.calMonths[monthCount].calCells[cellCount].festDays.isNullOrEmpty()) {
                                    val festDays = calYear_.calMonths[monthCount].calCells[cellCount].festDays
                                    CalvoRioSorter.sort(festDays)
                                    calYear_.calMonths[monthCount].calCells[cellCount].festDays = festDays
                                    calYear_.calMonths[monthCount].calCells[cellCount].updateViewType()
                                }
                            }
                        }
                        calYearCache[year] = calYear_
                        calYear_
                    } else {
                        cachedYear
                    }
                }
            val calCellHashMap = hashMapOf<String, CalCell>()
            for (monthCount in calYear.calMonths.indices) {
                for (cellCount in calYear.calMonths[monthCount].calCells.indices) {
                    // Change int to string
                    var monthOfCell = calYear.calMonths[monthCount].calCells[cellCount].month.toString()
                    if (monthOfCell.length < 2) {
                        monthOfCell = "0$monthOfCell"
                    }
                    var dayOfCell = calYear.calMonths[monthCount].calCells[cellCount].day.toString()
                    if (dayOfCell.length < 2) {
                        dayOfCell = "0$dayOfCell"
                    }
                    // The key is the year followed by a two-digit month and day, so month 3 and
                    // day 9 become "03" and "09". A later cell with the same key replaces an
                    // earlier one.
                    val cellCode = calYear.calMonths[monthCount].calCells[cellCount].year.toString() + monthOfCell + dayOfCell
                    calCellHashMap[cellCode] = calYear.calMonths[monthCount].calCells[cellCount]
                }
            }
            calCellCache[year] = calCellHashMap
            // The map just built: a clearCaches() on another thread may already have emptied the cache.
            return calCellHashMap
        }
    }
}
