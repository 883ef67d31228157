package com.velrobex.yunocalendar.revamp.ui.birthday

import o0.r1_2

class SearchQueryChangeHandler(
    private val viewModel: BirthdayViewModel,
    private val queryState: r1_2<String>,
    private val searchModeState: r1_2<Boolean>
) : (String) -> Unit {
    /**
     * Always stores the text, but only sends it to the view model while search mode is on.
     */
    override fun invoke(query: String) {
        queryState.value = query
        if (BirthdayActivity.isStateTrue(searchModeState)) viewModel.updateSearchQuery(query)
    }
}
