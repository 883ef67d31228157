/*
 * A callable object that forwards year, month and stopLoading unchanged to the view model's
 * loadCalendar.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

internal class LoadCalendarReference(private val model: Interactive2ViewModel) : (Int, Int, Boolean) -> Unit {
    override fun invoke(year: Int, month: Int, stopLoading: Boolean) {
        model.loadCalendar(year, month, stopLoading)
    }
}
