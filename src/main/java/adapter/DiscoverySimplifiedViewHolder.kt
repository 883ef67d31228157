/*
 * Binds one row of the discovery list as either a discovery or the closing vendor row, and reports
 * taps through DiscoverySimplifiedCallback. The adapter chooses bind or bindVendor by position,
 * and the inflated layout must match that choice. bind looks up the title, date and category text
 * views, while bindVendor casts the row's root view to TextView.
 */
package adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import discoveryadapter.DiscoverySimplifiedItemAdapter

/** A discovery row of the discovery list (title, dates, category), or the vendor row at its end. */
class DiscoverySimplifiedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    interface DiscoverySimplifiedCallback {
        fun onDiscoverClicked(position: Int, discovery: DiscoverySimplified)

        fun onVendorClicked()

        fun onRemoveItemBeforeCreateEventClicked()
    }

    fun bind(discovery: DiscoverySimplified, texts: DiscoverySimplifiedItemAdapter, callback: DiscoverySimplifiedCallback?) {
        itemView.findViewById<TextView>(R.id.text_view_title).text = discovery.title
        itemView.findViewById<TextView>(R.id.text_view_date).text = texts.dateText(discovery)
        itemView.findViewById<TextView>(R.id.text_view_category).text = texts.categoryTitle(discovery)
        itemView.setOnClickListener {
            // The position is read when the tap happens, so it reflects moves made after binding.
            // A row without a current position, such as one being removed, drops the click.
            val at = bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) callback?.onDiscoverClicked(at, discovery)
        }
    }

    fun bindVendor(callback: DiscoverySimplifiedCallback?) {
        (itemView as TextView).setText(R.string.discover_vendor_text)
        itemView.setOnClickListener { callback?.onVendorClicked() }
    }
}
