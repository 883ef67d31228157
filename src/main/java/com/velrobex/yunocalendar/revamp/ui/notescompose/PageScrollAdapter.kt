/*
 * Maps a pager page to the year at that index in pageYears and selects it; out-of-range pages are
 * ignored.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

class PageScrollAdapter(
    private val viewModel: NotesComposeViewModel,
) : (Int) -> Unit {
    override fun invoke(page: Int) {
        viewModel.pageYears.value.getOrNull(page)?.let {
            viewModel.onYearClick(it)
        }
    }
}
