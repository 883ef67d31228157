/*
 * Binds one Region to a region callback so it can serve as a no-argument click handler.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import com.velrobex.yunocalendar.model.Region

class RegionClickAction(
    private val onRegionClick: (Region) -> Unit,
    private val region: Region
) : () -> Unit{
    override fun invoke() {
        onRegionClick(region)
    }
}
