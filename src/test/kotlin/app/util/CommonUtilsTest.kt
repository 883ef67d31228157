package app.util

import com.google.gson.Gson
import com.velrobex.calendardatamodel.model.Region
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test

class CommonUtilsTest {

    private fun region(json: String): Region = Gson().fromJson(json, Region::class.java)

    private val regions = listOf(
        region("""{"id":"MY","regionNames":[{"localeName":"en","title":"Malaysia"},{"localeName":"th","title":"มาเลเซีย"}]}"""),
        region("""{"id":"SG","regionNames":[{"localeName":"en","title":"Singapore"}]}"""),
    )

    /** Chosen region keys become their names in the locale, in the order chosen. */
    @Test fun joinsRegionNamesInLocale() {
        assertEquals("Singapore, Malaysia", CommonUtils.joinRegionNames("sg, MY", "EN", regions))
        assertEquals("มาเลเซีย", CommonUtils.joinRegionNames("MY", "th", regions))
    }

    /** An unknown key, or a region without a name in the locale, keeps its empty slot. */
    @Test fun keepsEmptySlotsForMissingNames() {
        assertEquals("Malaysia, ", CommonUtils.joinRegionNames("MY,XX", "en", regions))
        assertEquals(", มาเลเซีย", CommonUtils.joinRegionNames("SG,MY", "th", regions))
    }

    /** Taiwan and Hong Kong get traditional Chinese day names; other codes go by their language. */
    @Test fun shortWeekdayFollowsLanguageCode() {
        assertEquals("週一", CommonUtils.getShortWeekday(Calendar.MONDAY, "zh_tw"))
        assertEquals("周一", CommonUtils.getShortWeekday(Calendar.MONDAY, "zh_cn"))
        assertEquals("Mon", CommonUtils.getShortWeekday(Calendar.MONDAY, "en"))
        assertEquals("จ.", CommonUtils.getShortWeekday(Calendar.MONDAY, "th"))
    }
}
