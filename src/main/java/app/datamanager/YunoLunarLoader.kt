/*
 * Loads lunar data for a date, computing it locally with LunarCalendar or fetching it through
 * loadLunarData when useRemote is true.
 */
package app.datamanager

import lunar.LunarCalendar
import com.velrobex.almanac.base.model.yunolunar.YunoLunar
import java.util.Calendar

suspend fun DataManagerImpl.yunoLunarLoader(
        useRemote: Boolean,
        calendar: Calendar
): YunoLunar {
    return if (!useRemote) {
        LunarCalendar.getYunoLunar(context, calendar)
    } else {
        loadLunarData(this@yunoLunarLoader, context, calendar)
    }
}
