package com.velrobex.yunocalendar.revamp.data.remote.model

import com.google.gson.annotations.Expose

/**
 * A discovery category: its names in each language, its subcategories, icon symbol and colour
 * (RRGGBB without '#').
 */
data class Category(
    @Expose val id: Int,
    @Expose val subcategories: List<Subcategory>,
    @Expose val labels: List<LocalizedLabel>,
    @Expose val symbol: String?,
    @Expose val colorHex: String?,
)

/**
 * A subcategory of a discovery category, with its names in each language.
 */
data class Subcategory(
    @Expose val id: Int,
    @Expose val labels: List<LocalizedLabel>,
)
