package com.google.android.gms.internal.ads

import app.calendar.view.CalendarDayInfo
import com.velrobex.calendardatamodel.model.CalvoRio
import java.util.Locale

/**
 * The app's festival-day text helper, and the date key of a day of the month grid.
 */
object vq0 {
    /**
     * The title of a festival day in the given language code (e.g. "en", "th", "zh_tw"); the first
     * label when it has none in that language, "" when it has no labels.
     */
    @JvmStatic
    fun t(calvoRio: CalvoRio, languageCode: String): String {
        val labels = calvoRio.festLabels ?: return ""
        return (labels.firstOrNull { it.localeName.equals(languageCode, ignoreCase = true) }
            ?: labels.firstOrNull())?.title ?: ""
    }

    /** The date key (yyyyMMdd) of a day of the month grid. */
    @JvmStatic
    fun r(day: CalendarDayInfo): String =
        String.format(Locale.US, "%04d%02d%02d", day.cell.year, day.cell.month, day.cell.day)
}
