package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem

/**
 * Hidden by default. Shown carries the CalvoRioItem the prompt offers to add.
 */
sealed interface AddCalvoRioItemPromptState {

    object AddCalvoRioItemHidden : AddCalvoRioItemPromptState

    data class Shown(val data: CalvoRioItem) : AddCalvoRioItemPromptState
}
