package com.velrobex.yunocalendar.revamp.data.remote.model

import com.google.gson.annotations.Expose

/**
 * A text in one language (a two-letter language code such as "th" or "en").
 */
data class LocalizedLabel(
    @Expose val languageCode: String,
    @Expose val title: String,
)
