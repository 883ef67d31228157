package com.google.android.gms.internal.ads

import com.velrobex.yunocalendar.revamp.data.remote.model.Category

/**
 * The name of a discovery category in the language code given, else its English name, else its
 * first name.
 */
fun Category.getCategoryName(languageCode: String): String =
    (labels.firstOrNull { it.languageCode == languageCode }
        ?: labels.firstOrNull { it.languageCode == "en" }
        ?: labels.firstOrNull())?.title ?: ""
