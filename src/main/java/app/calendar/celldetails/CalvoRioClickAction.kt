package app.calendar.celldetails

import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp.AddCalvoRioItemPromptState
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp.AddCalvoRioItemPromptState.Shown

/**
 * This implements () -> Unit so it can be passed directly as an onClick.
 */
class CalvoRioClickAction(
    private val onCalvoRioClick: (CalvoRioItem) -> Unit,
    private val uiState: AddCalvoRioItemPromptState
) : () -> Unit {
    /**
     * The cast throws unless uiState is Shown, so build this only for that state.
     */
    override fun invoke() = onCalvoRioClick((uiState as Shown).data)
}
