/*
 * Adapts a list of event and separator entries to a RecyclerView, picking one view holder type per
 * entry kind and binding each position through the shared ItemViewHolder contract. Clicks from
 * every event holder go through one adapter-owned listener, which forwards them to whatever
 * eventClickListener is set at click time.
 */
package app.ui.calendarevents

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CalendarEventCardBinding
import databinding.ItemNcCalendarEventSeparatorBinding
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import ui.base.ItemViewHolder
import app.footer.BirthdayViewHolderFactory

/**
 * 事件适配器。
 *
 */
class NcCalendarEventAdapter(
    arrayList: ArrayList<NcCalendarListItem> = ArrayList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the constructor's list itself, not a copy, so any change to it needs the matching
     * notify call before the view shows it.
     */
    val items = arrayList
    var eventClickListener: NcCalendarEventItem.OnEventClickListener? = null
    /**
     * Read only when an event holder is created, so changing it later leaves existing holders with
     * the old code.
     */
    var languageCode = "en"

    /**
     * Holders keep this forwarder rather than eventClickListener itself, so setting or clearing
     * eventClickListener later also applies to existing holders; while it is null, clicks are
     * dropped.
     */
    var adapterListener = object : NcCalendarEventItem.OnEventClickListener {
        override fun onEventClick(position: Int, item: NcCalendarEvent) {
            if (eventClickListener != null) {
                eventClickListener!!.onEventClick(position, item)
            }
        }

        override fun onAction() {
            if (eventClickListener != null) {
                eventClickListener!!.onAction()
            }
        }
    }

    override fun getItemCount() = items.size

    /**
     * Event entries map to 0 and all other entries, here Separator, map to 1; onCreateViewHolder
     * uses the same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is NcCalendarListItem.Event -> 0
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder<NcCalendarListItem>).bindItem(position, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            0 -> {
                val binding: CalendarEventCardBinding = CalendarEventCardBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                viewHolder = NcCalendarEventViewHolder(
                    binding = binding,
                    context = parent.context,
                    eventClickListener = adapterListener,
                    languageCode = languageCode
                )
            }
            1 -> {
                val binding: ItemNcCalendarEventSeparatorBinding = ItemNcCalendarEventSeparatorBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                viewHolder = SeparatorViewHolder(binding = binding)
            }
            else -> viewHolder = BirthdayViewHolderFactory.create(parent, adapterListener)
        }

        return viewHolder
    }

    companion object
}
