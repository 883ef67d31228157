/*
 * Lists DetailsItem rows, creating each holder from the item_almanac_details layout and having it
 * fill the row and wire the shared listener to its taps.
 */
package detailsadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrobex.thailandcalendar.R
import detailsmodel.DetailsItem

/**
 * The rows of the almanac details dialog; a tap on a row goes to [listener].
 */
class AlmanacDetailsAdapter(val items: ArrayList<DetailsItem>) : RecyclerView.Adapter<AlmanacDetailsViewHolder>() {

    /**
     * Read at bind time, so a listener set later only reaches rows bound after that.
     */
    var listener: AlmanacDetailsViewHolder.Listener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlmanacDetailsViewHolder =
        AlmanacDetailsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_almanac_details, parent, false))

    override fun onBindViewHolder(holder: AlmanacDetailsViewHolder, position: Int) {
        // The list's row index is passed along with the item, so the listener gets both.
        holder.bind(position, items[position], listener)
    }

    override fun getItemCount(): Int = items.size
}
