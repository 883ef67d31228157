/*
 * Wraps RegionAdditionalInfoData.getRegionAdditionalInfo as a suspend function of a
 * CoroutineScope, so it can be run like the other loaders. The scope argument is not used.
 */
package com.velrobex.yunocalendar.data.localdata

import android.content.Context
import com.google.gson.Gson
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo
import kotlinx.coroutines.CoroutineScope

/** Reads "region_additional_info", the copy in internal storage first (see RegionAdditionalInfoData). */
class RegionAdditionalInfoLoader(
    private val context: Context,
    private val gson: Gson
) : suspend (CoroutineScope) -> RegionAdditionalInfo {
    override suspend fun invoke(scope: CoroutineScope): RegionAdditionalInfo =
        RegionAdditionalInfoData.getRegionAdditionalInfo(context, gson)
}
