package com.velrobex.yunocalendar.data.localdata

import android.content.Context
import androidx.annotation.WorkerThread
import com.google.android.gms.internal.ads.dr0
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiacMonth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Parses one year's Chinese zodiac months with Gson on the IO dispatcher, from a JSON source named
 * after the year, with no caching.
 */
object ZodiacData {
    @WorkerThread
    suspend fun getChineseZodiacMonthsForYear(
        year: Int,
        context: Context,
        gson: Gson
    ): List<ChineseZodiacMonth> = withContext(Dispatchers.IO) {
        val zodiacJsonStr =
            (year - 2000).toString() + "_zodiac"
        val jsonData = dr0.b(dr0.f(context, zodiacJsonStr))
        val zodiacMonths: List<ChineseZodiacMonth> = gson.fromJson<ArrayList<ChineseZodiacMonth>>(
            jsonData,
            object : TypeToken<ArrayList<ChineseZodiacMonth>>() {}.type
        )
        zodiacMonths
    }
}
