/*
 * Loads calendar reference data away from the main thread: every method runs its work on
 * Dispatchers.IO and returns the parsed result. Most methods pass a loader object as the
 * withContext block. The long weekend and festival methods instead build a name from the year, and
 * for long weekends also from the region. They parse that data with the shared Gson, and the long
 * weekend method also rewrites month numbers before returning.
 */
package app.renveren

import android.content.Context
import android.text.TextUtils
import com.google.android.gms.internal.ads.dr0
import com.google.gson.Gson
import com.velrobex.calendardatamodel.model.CalYear
import com.velrobex.calendardatamodel.model.FestYear
import com.velrobex.calendardatamodel.model.Region
import com.velrobex.calendardatamodel.model.longweekend.LongWeekend
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendDay
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendLocalisedData
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendLocalisedYear
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendMonth
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiacMonth
import com.velrobex.yunocalendar.data.localdata.CalYearForYearLoader
import com.velrobex.yunocalendar.data.localdata.RegionAdditionalInfoLoader
import com.velrobex.yunocalendar.data.localdata.RegionsLoader
import com.velrobex.yunocalendar.data.localdata.SolarTermsLoader
import com.velrobex.yunocalendar.data.localdata.ZodiacMonthsLoader
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo
import com.velrobex.yunocalendar.revamp.data.model.SolarTerm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The context and gson are handed to every loader and parse in this class.
 */
class RenveRenHelperImpl(val context: Context, val gson: Gson) : RenveRenHelper {

    override suspend fun getRegions(): List<Region> {
        // RegionsLoader is passed as the withContext block, so it is invoked as a suspending
        // function on the IO dispatcher and its return value becomes the result.
        return withContext(Dispatchers.IO, RegionsLoader(context, gson))
    }

    override suspend fun getRegionAdditionalInfo(): RegionAdditionalInfo {
        return withContext(Dispatchers.IO, RegionAdditionalInfoLoader(context, gson))
    }

    override suspend fun getSolarTerms(year: Int): List<SolarTerm> {
        return withContext(Dispatchers.IO, SolarTermsLoader(year, context, gson))
    }

    override suspend fun getLongWeekendDataForYear(year: Int, region: String, isCustom: Boolean): LongWeekendLocalisedData {
        return withContext(Dispatchers.IO) {
            var path: String
            // Only the offset from 2000 goes into the name, unpadded: 2024 gives 24, 2005 gives 5,
            // and 1999 gives -1.
            val effectiveYear = year - 2000
            when {
                // An empty region falls to the branches without a suffix; with region abc, year
                // 2024 and isCustom true, the name is 24_longweekend_special_abc.
                !TextUtils.isEmpty(region) -> {
                    path = if (isCustom) {
                        "${effectiveYear}_longweekend_special_$region"
                    } else {
                        "${effectiveYear}_longweekend_$region"
                    }
                }
                // With no region, the custom flag alone picks between 24_longweekend_special and
                // 24_longweekend for 2024.
                isCustom -> path = "${effectiveYear}_longweekend_special"
                else -> path = "${effectiveYear}_longweekend"
            }
            // The result of dr0.b(dr0.f(context, path)) is given to Gson as JSON and mapped onto
            // LongWeekendLocalisedData.
            val ldata = gson.fromJson(dr0.b(dr0.f(context, path)), LongWeekendLocalisedData::class.java)
            // Shift every day's month down by one (zero-based months)
            for (i in 0 until ldata.longWeekendData.size) {
                for (ii in 0 until (ldata.longWeekendData[i] as LongWeekendLocalisedYear).data.longWeekendMonths.size) {
                    for (iii in 0 until ((ldata.longWeekendData[i] as LongWeekendLocalisedYear).data.longWeekendMonths[ii] as LongWeekendMonth).longWeekends.size) {
                        for (iiii in 0 until (((ldata.longWeekendData[i] as LongWeekendLocalisedYear).data.longWeekendMonths[ii] as LongWeekendMonth).longWeekends[iii] as LongWeekend).longWeekendDayArrayList.size) {
                            ((((ldata.longWeekendData[i] as LongWeekendLocalisedYear).data.longWeekendMonths[ii] as LongWeekendMonth).longWeekends[iii] as LongWeekend).longWeekendDayArrayList[iiii] as LongWeekendDay).month =
                                    (((ldata.longWeekendData[i] as LongWeekendLocalisedYear).data.longWeekendMonths[ii] as LongWeekendMonth).longWeekends[iii] as LongWeekend).longWeekendDayArrayList[iiii].month - 1
                        }
                    }
                }
            }
            // The adjusted object is the block's value and thus the method's result.
            ldata
        }
    }

    /**
     * Same delegation as getRegions, with the year, context, Gson and region handed to
     * CalYearForYearLoader.
     */
    override suspend fun getCalYear(year: Int, region: com.velrobex.yunocalendar.model.Region): CalYear {
        return withContext(
                Dispatchers.IO, CalYearForYearLoader(year, context, gson, region))
    }

    override suspend fun getChineseZodiacMonths(year: Int): List<ChineseZodiacMonth> {
        return withContext(
                Dispatchers.IO, ZodiacMonthsLoader(year, context, gson))
    }

    override suspend fun getFestYear(year: Int): FestYear {
        return withContext(Dispatchers.IO) {
            // For 2024 this is 24_fest; unlike the long weekend data, there is no region or custom
            // variant, and months are returned as parsed.
            val filePath = "${year - 2000}_fest"
            return@withContext gson.fromJson(dr0.b(dr0.f(context, filePath)), FestYear::class.java)
        }
    }
}
