/*
 * Binds a CalvoRioItem to the festival cell by wrapping it, its position and the shared listener
 * in a new HolidayItemViewModel on each bind.
 */
package app.festival

import android.content.Context
import app.databinding.RoundedItemBinding
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import holidays.ui.HolidayItemViewModel
import ui.base.ItemViewHolder

class FestivalViewHolder(val binding: RoundedItemBinding, context: Context, val clickListener: HolidayItemViewModel.HolidayItemListener)
    : ItemViewHolder<CalvoRioItem>(binding.root) {

    override fun bindItem(pos: Int, item: CalvoRioItem) {
        val vm = HolidayItemViewModel(item, pos, clickListener)
        binding.item = vm
        // Applies the bindings immediately instead of waiting for the next frame.
        binding.executePendingBindings()
    }

    companion object
}
