/*
 * Binds an event entry to its card layout by wrapping it in a new NcCalendarEventItem on each
 * bind, passing along the holder's listener and context.
 */
package app.ui.calendarevents

import android.content.Context
import app.databinding.CalendarEventCardBinding
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import ui.base.ItemViewHolder

/**
 * 事件视图持有者。
 *
 * @property binding 绑定对象。
 * @property context 安卓上下文。
 * @property eventClickListener 事件点击监听器。
 * @param languageCode 当前语言代码
 */
class NcCalendarEventViewHolder(
    val binding: CalendarEventCardBinding,
    var context: Context,
    var eventClickListener: NcCalendarEventItem.OnEventClickListener,
    languageCode: String
) : ItemViewHolder<NcCalendarListItem>(binding.root) {
    override fun bindItem(position: Int, item: NcCalendarListItem) {
        // Only Event entries may reach this holder; any other entry type throws
        // ClassCastException.
        val event: NcCalendarEvent = (item as NcCalendarListItem.Event).ncCalendarEvent

        val ncCalendarEventItem = NcCalendarEventItem(
            item = event,
            position = position,
            listener = eventClickListener,
            context = context
        )

        binding.setEvent(ncCalendarEventItem)
        // Applies the binding at once, so a recycled view does not briefly show the previous
        // event.
        binding.executePendingBindings()
    }

    companion object
}
