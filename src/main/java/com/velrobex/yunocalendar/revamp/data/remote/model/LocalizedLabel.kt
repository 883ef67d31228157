package com.velrobex.yunocalendar.revamp.data.remote.model

/**
 * A text in one language (a two-letter language code such as "th" or "en").
 */
data class LocalizedLabel(
    val languageCode: String,
    val title: String,
)
