/*
 * Shows a separator entry by giving its title to a new SeparatorViewModel on each bind and
 * flushing the binding at once.
 */
package app.ui.calendarevents

import databinding.ItemNcCalendarEventSeparatorBinding
import ui.base.ItemViewHolder

/**
 * 分隔线视图持有者。
 *
 * @property binding 绑定对象。
 */
class SeparatorViewHolder(
    val binding: ItemNcCalendarEventSeparatorBinding
) : ItemViewHolder<NcCalendarListItem>(binding.root) {

    override fun bindItem(position: Int, item: NcCalendarListItem) {
        // The cast is unconditional, so a non-Separator entry throws here.
        binding.viewModel = SeparatorViewModel(
            title = (item as NcCalendarListItem.Separator).title
        )

        binding.executePendingBindings()
    }

    companion object
}
