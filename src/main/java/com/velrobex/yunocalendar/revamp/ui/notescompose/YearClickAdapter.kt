/*
 * Forwards a tapped year straight to the view model's onYearClick.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

class YearClickAdapter(private val viewModel: NotesComposeViewModel) :
    (Int) -> Unit {
    override fun invoke(year: Int) {
        viewModel.onYearClick(year = year)
    }
}
