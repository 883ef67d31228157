/*
 * Records a Shown add-to-calendar prompt for the tapped item in the view model's cell-detail state
 * flow.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import kotlinx.coroutines.flow.update

/**
 * Shows the add-to-calendar prompt for this item until onDismissAddCalvoRioItemToCalendarPrompt
 * clears it.
 */
internal fun Interactive2ViewModel.onAddCalvoRioItemToCalendarClick(calvoRioItem: CalvoRioItem) {
    _cellDetailFlowRows.update {
        // The new state is copied from cellDetailRows.value, so every field except the prompt
        // state is kept.
        cellDetailRows.value.copy(
            addCalvoRioItemToCalendarPromptState = AddCalvoRioItemPromptState.Shown(
                data = calvoRioItem
            )
        )
    }
}
