/*
 * Stores every edit in queryState but forwards it to updateSearchQuery only while searchModeState
 * is true. With search mode off, typing "ab" updates only the field.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import androidx.compose.runtime.MutableState

class SearchQueryChangeHandler(
    private val viewModel: BirthdayViewModel,
    private val queryState: MutableState<String>,
    private val searchModeState: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(query: String) {
        queryState.value = query
        if (searchModeState.value) viewModel.updateSearchQuery(query)
    }
}
