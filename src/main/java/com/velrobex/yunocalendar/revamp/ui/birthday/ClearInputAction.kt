/*
 * Acts as a two-step clear: with text "abc" it empties the text and sends "" as the search query,
 * and pressed again on empty text it closes the dialog.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import androidx.compose.runtime.MutableState

class ClearInputAction(
    private val viewModel: BirthdayViewModel,
    private val titleText: MutableState<String>,
    private val showDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        if (titleText.value.isNotEmpty()) {
            titleText.value = ""
            viewModel.updateSearchQuery(titleText.value)
        } else {
            showDialog.value = false
        }
    }
}
