package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import com.velrobex.yunocalendar.model.Region

/** A region offered by the region picker, and whether it is the one in use. */
data class RegionItem(
    val region: Region,
    val isSelected: Boolean,
)
