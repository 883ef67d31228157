package com.velrobex.yunocalendar.data.localdata

import android.content.Context
import androidx.annotation.WorkerThread
import com.google.android.gms.internal.ads.dr0
import com.google.android.gms.internal.ads.er0
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velrobex.yunocalendar.model.Region
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the region list from the "regions" asset once and keeps it in er0.b; later calls return
 * that stored list without parsing again.
 */
object DeviceRegionData {
    @WorkerThread
    suspend fun getRegions(context: Context, gson: Gson): List<Region> = withContext(Dispatchers.IO) {
        // A non-null stored list short-circuits the load, even when it is empty.
        if (er0.b != null) return@withContext er0.b!!
        val jsonData = dr0.b(dr0.d(context, "regions"))
        val regions: List<Region> =
            gson.fromJson<List<Region>>(jsonData, object : TypeToken<List<Region>>() {}.type)
        er0.b = regions
        regions
    }
}
