/*
 * Turns a list of discoveries into rows sorted by start date, putting a month header row before
 * the first discovery of each month. The adapter fills item rows with a title, a date range and a
 * category label, and reports taps and reaching the end of the list to the listener. It also
 * answers StickyHeaderDecoration's queries, which find the header above any position and bind it.
 */
package discoveryadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.decor.StickyHeaderDecoration
import com.google.android.gms.internal.ads.se0
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Discoveries in date order under a header for each month they start in: title, dates and the
 * category in the app's language (English when it has no label in that language). When
 * [loadMoreEnabled], showing the last row asks the listener for more.
 */
class DiscoverySimplifiedItemAdapter(
    items: ArrayList<DiscoverySimplified>,
    private val languageCode: String,
    private val loadMoreEnabled: Boolean,
) : BaseDiscoveryAdapter(), StickyHeaderDecoration.Adapter {

    /** Each row: a month header (its discovery is the first of that month) or a discovery. */
    private val rows = ArrayList<Pair<Boolean, DiscoverySimplified>>()
    /**
     * Only the language part is kept, so "th_TH" gives Locale("th") for month names and dates.
     */
    private val locale = Locale(languageCode.substringBefore("_"))

    init {
        updateItems(items)
    }

    fun updateItems(items: List<DiscoverySimplified>) {
        rows.clear()
        var month = ""
        // Because the items are sorted first, equal month titles sit next to each other, so one
        // header per month is enough. For example, starts on 3 Jan, 20 Jan and 5 Feb give the rows
        // [Jan header, 3 Jan, 20 Jan, Feb header, 5 Feb].
        for (item in items.sortedBy { it.startDate }) {
            val itemMonth = monthTitle(item)
            if (itemMonth != month) {
                rows.add(true to item)
                month = itemMonth
            }
            rows.add(false to item)
        }
        // The whole list is rebuilt, so every row is redrawn.
        notifyDataSetChanged()
    }

    private fun monthTitle(item: DiscoverySimplified) = SimpleDateFormat("MMMM yyyy", locale).format(Date(item.startDate))

    fun categoryTitle(item: DiscoverySimplified): String {
        val labels = item.category.labels
        // The first label matching languageCode under se0.q wins, then the first matching "en".
        // With neither, the category shows as empty.
        return (labels.firstOrNull { se0.q(it, languageCode) } ?: labels.firstOrNull { se0.q(it, "en") })?.title ?: ""
    }

    fun dateText(item: DiscoverySimplified): String {
        val format = DateFormat.getDateInstance(DateFormat.MEDIUM, locale)
        val start = format.format(Date(item.startDate))
        val end = format.format(Date(item.endDate))
        // A discovery that starts and ends on the same formatted day shows one date rather than a
        // range.
        return if (start == end) start else "$start – $end"
    }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = if (rows[position].first) TYPE_HEADER else TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == TYPE_HEADER) R.layout.item_discovery_simplified_header else R.layout.item_discovery_simplified
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (isHeader, item) = rows[position]
        if (isHeader) {
            bindHeader(holder.itemView, position)
            return
        }
        holder.itemView.findViewById<TextView>(R.id.text_view_title).text = item.title
        holder.itemView.findViewById<TextView>(R.id.text_view_date).text = dateText(item)
        holder.itemView.findViewById<TextView>(R.id.text_view_category).text = categoryTitle(item)
        holder.itemView.setOnClickListener {
            // The position is read at tap time, because the position captured at bind time may be
            // stale after the list changes.
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) listener?.onItemClick(at, rows[at].second)
        }
        // This fires every time the last row is bound, including on scrolling back to it, so the
        // listener must ignore repeats.
        if (loadMoreEnabled && position == rows.size - 1) listener?.onLoadMore()
    }

    override fun getHeaderLayoutRes() = R.layout.item_discovery_simplified_header

    override fun getHeaderPosition(adapterPosition: Int): Int {
        var position = adapterPosition
        // Walks back to the nearest header. In the example above, position 4 gives 3 and position
        // 2 gives 0. Position 0 is returned as is, even if it is not a header.
        while (position > 0 && !isHeader(position)) position--
        return position
    }

    override fun bindHeader(header: View, headerPosition: Int) {
        header.findViewById<TextView>(R.id.text_view_header).text = monthTitle(rows[headerPosition].second)
    }

    /**
     * Positions out of range count as not a header rather than throwing.
     */
    override fun isHeader(adapterPosition: Int) = adapterPosition in rows.indices && rows[adapterPosition].first

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_ITEM = 2
    }
}
