/*
 * Sealed set of screen states: loading, success holding a pair of string lists, an error text, or
 * empty.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose

import app.ui.home.UiText

sealed interface CellDetailsState2 {
    object Loading : CellDetailsState2
    data class Success(val data: Pair<List<String>, List<String>>) : CellDetailsState2
    data class Error(val message: UiText) : CellDetailsState2
    object Empty : CellDetailsState2
}
