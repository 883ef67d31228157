/*
 * Passes a notes icon tap and its index to notesIconClickHandler.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

internal fun Interactive2ViewModel.onNotesIconClick(index: Int) {
    notesIconClickHandler.onClick(index = index)
}
