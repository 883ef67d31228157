/*
 * Binds a holiday row by setting a fresh HolidayItemViewModel on the binding at each bind.
 */
package holidays.ui

import app.databinding.CalvoRioBinding
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import ui.base.ItemViewHolder

class HolidayViewHolder(
    private val binding: CalvoRioBinding,
    private val listener: HolidayListenerBridge
) : ItemViewHolder<CalvoRioItem>(
    binding.root
) {
    override fun bindItem(
        position: Int,
        item: CalvoRioItem
    ) {
        binding.setCalvoRio(HolidayItemViewModel(item, position, listener))
        // Applies the bindings now, so a recycled row shows its new entry immediately.
        binding.executePendingBindings()
    }
}
