/*
 * Feeds a RecyclerView with discovery rows from the list handed to the constructor, plus an
 * optional vendor row at the end. updateItems refills that same list in place. Item count, view
 * type and binding each compare the position with items.size: positions below it bind a discovery,
 * and the single position equal to it binds the vendor row. The callback is captured when a row is
 * bound, so setting it later affects only rows bound afterwards.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import discoveryadapter.DiscoverySimplifiedItemAdapter
import java.util.Locale

/**
 * The discoveries of a list page in the order given, and, when [showVendor], a last row that asks
 * vendors to list with us. [imageBaseUrl] is where the discoveries' images are served from.
 */
class DiscoverySimplifiedAdapter(
    val items: ArrayList<DiscoverySimplified>,
    val imageBaseUrl: String,
    private val showVendor: Boolean,
) : RecyclerView.Adapter<DiscoverySimplifiedViewHolder>() {

    var callback: DiscoverySimplifiedViewHolder.DiscoverySimplifiedCallback? = null

    /**
     * It is built with an empty list and the device language; its dateText and categoryTitle
     * supply each bound row's date and category text.
     */
    private val texts = DiscoverySimplifiedItemAdapter(ArrayList(), Locale.getDefault().language, false)

    /**
     * The caller's list is cleared and refilled too, since it is the same object.
     * notifyDataSetChanged rebinds every row, and the vendor row appears or disappears as the list
     * turns non-empty or empty.
     */
    fun updateItems(list: List<DiscoverySimplified>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The vendor row needs showVendor and at least one discovery: 5 items with showVendor give 6
     * rows, and 0 items give 0 rows.
     */
    override fun getItemCount() = items.size + if (showVendor && items.isNotEmpty()) 1 else 0

    override fun getItemViewType(position: Int) = if (position < items.size) TYPE_ITEM else TYPE_VENDOR

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscoverySimplifiedViewHolder {
        // The vendor row uses the platform one-line layout, whose root is the TextView that
        // bindVendor casts to.
        val layout = if (viewType == TYPE_ITEM) R.layout.item_discovery_simplified else android.R.layout.simple_list_item_1
        return DiscoverySimplifiedViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: DiscoverySimplifiedViewHolder, position: Int) {
        if (position < items.size) holder.bind(items[position], texts, callback) else holder.bindVendor(callback)
    }

    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_VENDOR = 1
    }
}
