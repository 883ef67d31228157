package app.main.actions

import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel

internal class CalvoRioClickCallback(
    private val viewModel: Main2ViewModel,
) : (CalvoRioItem) -> Unit {
    /**
     * Forwards the tapped CalvoRioItem to the navigator when one is attached.
     */
    override fun invoke(calvoRioItem: CalvoRioItem) {
        viewModel.navigator?.onCalvoRioClicked(calvoRioItem)
    }
}
