/*
 * Adapts the view model's loadCalendar to a (year, month)-style callback, always passing false
 * third.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

class LoadCalendarFunction(
    private val viewModel: Interactive2ViewModel
) : (Int, Int) -> Unit {
    override fun invoke(p1: Int, p2: Int) {
        viewModel.loadCalendar(p1, p2, false)
    }
}
