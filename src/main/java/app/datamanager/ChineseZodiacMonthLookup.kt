/*
 * Finds the Chinese zodiac month entry for a given year and month number, returning the first
 * match or null.
 */
package app.datamanager

import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiacMonth

suspend fun DataManagerImpl.chineseZodiacMonthLookup(year: Int, month: Int): ChineseZodiacMonth? {
    getChineseZodiacMonths(year).forEach { chineseZodiacMonth ->
        if (chineseZodiacMonth.month == month) return chineseZodiacMonth
    }
    return null
}
