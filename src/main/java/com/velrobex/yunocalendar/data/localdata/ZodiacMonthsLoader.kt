/*
 * Hands ZodiacData.getChineseZodiacMonthsForYear to a caller as a suspend function of a
 * CoroutineScope. The year, context and Gson are fixed when the loader is built, and the scope is
 * not used.
 */
package com.velrobex.yunocalendar.data.localdata

import android.content.Context
import com.google.gson.Gson
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiacMonth
import kotlinx.coroutines.CoroutineScope

/** The zodiac months of one year from "<yy>_zodiac". */
class ZodiacMonthsLoader(
    private val year: Int,
    private val context: Context,
    private val gson: Gson
) : suspend (CoroutineScope) -> List<ChineseZodiacMonth> {
    override suspend fun invoke(scope: CoroutineScope): List<ChineseZodiacMonth> =
        ZodiacData.getChineseZodiacMonthsForYear(year, context, gson)
}
