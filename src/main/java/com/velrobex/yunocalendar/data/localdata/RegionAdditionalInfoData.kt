package com.velrobex.yunocalendar.data.localdata

import android.content.Context
import androidx.annotation.WorkerThread
import com.google.android.gms.internal.ads.dr0
import com.google.gson.Gson
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Parses the region additional info JSON with Gson on the IO dispatcher. It chooses between two
 * sources depending on whether a file named "region_additional_info" exists in the app's files
 * directory.
 */
object RegionAdditionalInfoData {
    @WorkerThread
    suspend fun getRegionAdditionalInfo(context: Context, gson: Gson): RegionAdditionalInfo =
        withContext(Dispatchers.IO) {
            // A copy in internal storage takes precedence over the bundled one
            val checkInInternalStorage = File(
                context.filesDir.absolutePath + File.separator + "region_additional_info"
            ).exists()
            // Nothing is cached: every call checks for the file again and parses anew, so a file
            // written later is picked up on the next call.
            val jsonFile = if (checkInInternalStorage) {
                dr0.e(context, "region_additional_info")
            } else {
                dr0.d(context, "region_additional_info")
            }
            val jsonData = dr0.b(jsonFile)
            val regionAdditionalInfo: RegionAdditionalInfo =
                gson.fromJson(jsonData, RegionAdditionalInfo::class.java)
            regionAdditionalInfo
        }
}
