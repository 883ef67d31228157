/*
 * Wraps an item-click callback so that the view model's onAddCalvoRioClicked runs first, and the
 * caller's onItemClick then receives the same item.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem

fun CalvoRioItemClickHandler(
    viewModel: Interactive2ViewModel,
    onItemClick: (CalvoRioItem) -> Unit
): (CalvoRioItem) -> Unit {
    val eventItemClicked: (CalvoRioItem) -> Unit = {
        viewModel.onAddCalvoRioClicked()
        onItemClick(it)
    }
    return eventItemClicked

}
