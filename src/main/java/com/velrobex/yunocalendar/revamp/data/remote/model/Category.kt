package com.velrobex.yunocalendar.revamp.data.remote.model

/**
 * A discovery category: its names in each language, its subcategories, icon symbol and colour
 * (RRGGBB without '#').
 */
data class Category(
    val id: Int,
    val subcategories: List<Subcategory>,
    val labels: List<LocalizedLabel>,
    val symbol: String?,
    val colorHex: String?,
)

/**
 * A subcategory of a discovery category, with its names in each language.
 */
data class Subcategory(
    val id: Int,
    val labels: List<LocalizedLabel>,
)
