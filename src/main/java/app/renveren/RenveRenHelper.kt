/*
 * Declares suspending loaders for calendar reference data: regions, region extras, and per-year
 * solar terms, long weekends, calendar year, Chinese zodiac months and festivals.
 */
package app.renveren

import com.velrobex.calendardatamodel.model.CalYear
import com.velrobex.calendardatamodel.model.FestYear
import com.velrobex.calendardatamodel.model.Region
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendLocalisedData
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiacMonth
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo
import com.velrobex.yunocalendar.revamp.data.model.SolarTerm

interface RenveRenHelper {
    suspend fun getRegions(): List<Region>
    suspend fun getRegionAdditionalInfo(): RegionAdditionalInfo
    suspend fun getSolarTerms(year: Int): List<SolarTerm>
    /**
     * The implementation names the second parameter region, but calls through this interface that
     * use named arguments must still write id.
     */
    suspend fun getLongWeekendDataForYear(year: Int, id: String, isCustom:Boolean):LongWeekendLocalisedData
    /**
     * Takes the yunocalendar Region, a different type from the calendardatamodel Region that
     * getRegions returns.
     */
    suspend fun getCalYear(year: Int, region: com.velrobex.yunocalendar.model.Region): CalYear
    suspend fun getChineseZodiacMonths(year: Int): List<ChineseZodiacMonth>
    suspend fun getFestYear(year: Int): FestYear
}
