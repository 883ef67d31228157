/*
 * Fills one almanac details row with a DetailsItem's title and description, and sends its click
 * and long click to a Listener along with the row index given at bind time.
 */
package detailsadapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrobex.thailandcalendar.R
import detailsmodel.DetailsItem

/**
 * One almanac details row: the item's title and its text.
 */
class AlmanacDetailsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    interface Listener {
        fun onItemClick(position: Int, item: DetailsItem)

        fun onItemLongClick(position: Int, item: DetailsItem)
    }

    private val titleView: TextView = view.findViewById(R.id.text_view_title)
    private val descriptionView: TextView = view.findViewById(R.id.text_view_description)

    /**
     * The click handlers are replaced on each bind, so a recycled row reports only the item it now
     * shows.
     */
    fun bind(position: Int, item: DetailsItem, listener: Listener?) {
        titleView.text = item.title
        descriptionView.text = item.description
        // A null listener makes taps do nothing.
        itemView.setOnClickListener { listener?.onItemClick(position, item) }
        itemView.setOnLongClickListener {
            listener?.onItemLongClick(position, item)
            // Returning true consumes the long press even with no listener, so it never also
            // counts as a plain click.
            true
        }
    }
}
