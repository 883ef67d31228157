package com.google.android.gms.internal.ads

import com.velrobex.calendardatamodel.model.CalvoRio

/**
 * The app's festival-day text helper.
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
}
