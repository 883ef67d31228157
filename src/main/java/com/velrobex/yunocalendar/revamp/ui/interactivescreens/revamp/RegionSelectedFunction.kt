/*
 * A region callback that stores the chosen region's id in the view model's selectedRegionId flow,
 * replacing any earlier id.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import com.velrobex.yunocalendar.model.Region
import kotlinx.coroutines.flow.update

class RegionSelectedFunction(
    private val viewModel: Interactive2ViewModel
) : (Region) -> Unit {
    override fun invoke(p1: Region) {
        viewModel.selectedRegionId.update {
            p1.id
        }
    }
}
