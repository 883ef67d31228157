/*
 * Shows the airport search results in item_airport rows from its own list, which updateItems
 * replaces wholesale. Each tap reports the row's airport to the listener.
 */
package airportlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.Airport

/** The airports found by the airport search: name and code; a tap picks the airport. */
class AirportAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onAirportClicked(airport: Airport)
    }

    val items = ArrayList<Airport>()
    var listener: Listener? = null

    fun updateItems(airports: List<Airport>) {
        items.clear()
        items.addAll(airports)
        // Every row is rebound whatever changed; an empty list leaves no rows.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * All rows share one anonymous holder type; binding looks the text views up again in
     * onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_airport, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val airport = items[position]
        holder.itemView.findViewById<TextView>(R.id.text_view_airport_name).text = airport.name
        holder.itemView.findViewById<TextView>(R.id.text_view_airport_code).text = airport.code
        // The listener is read when the tap happens, so one set after binding still receives it.
        // The airport is captured at bind, so a rebound row reports its new airport.
        holder.itemView.setOnClickListener { listener?.onAirportClicked(airport) }
    }
}
