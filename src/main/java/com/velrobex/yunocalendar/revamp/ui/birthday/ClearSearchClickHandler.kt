/*
 * Handles the search bar's clear button in two steps: a press while text is present empties both
 * the field and the ViewModel query, and a press on an empty field hides the bar.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import androidx.compose.runtime.MutableState

class ClearSearchClickHandler(private val viewModel: BirthdayViewModel,
                              private val searchTextState: MutableState<String>,
                              private val showSearchBarState: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        if (searchTextState.value.isNotEmpty()) {
            searchTextState.value = ""
            viewModel.updateSearchQuery(searchTextState.value)
        } else {
            showSearchBarState.value = false
        }
    }
}
