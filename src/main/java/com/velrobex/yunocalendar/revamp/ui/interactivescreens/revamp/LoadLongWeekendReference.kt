/*
 * Forwards year and stopLoading to the view model's loadLongWeekend, always passing false as the
 * third argument.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

internal class LoadLongWeekendReference(private val model: Interactive2ViewModel) : (Int, Boolean) -> Unit {
    override fun invoke(year: Int, stopLoading: Boolean) {
        model.loadLongWeekend(year, stopLoading, false)
    }
}
