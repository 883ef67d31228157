package com.google.android.gms.internal.ads

import com.velrobex.yunocalendar.revamp.data.remote.model.Category
import com.velrobex.yunocalendar.revamp.data.remote.model.LocalizedLabel
import java.util.Locale

object se0 {

    /**
     * The Locale of an app language code: "th", "en", or a language with a region after '_' or
     * '-', as in "zh_tw" or "zh-hk".
     */
    @JvmStatic
    fun m(languageCode: String): Locale {
        val parts = languageCode.split('_', '-')
        return if (parts.size > 1) Locale(parts[0], parts[1].uppercase(Locale.ROOT)) else Locale(parts[0])
    }

    /** Whether a label is written in the language code given. */
    @JvmStatic
    fun q(label: LocalizedLabel, languageCode: String): Boolean = label.languageCode == languageCode

    /** A category's title in the language code given, else its English title, else "". */
    @JvmStatic
    fun l(category: Category, languageCode: String): String =
        (category.labels.firstOrNull { q(it, languageCode) }
            ?: category.labels.firstOrNull { q(it, "en") })?.title ?: ""
}
