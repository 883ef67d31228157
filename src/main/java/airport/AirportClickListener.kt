package airport

import airportlist.AirportAdapter
import com.velrobex.yunocalendar.revamp.data.remote.model.Airport
import com.velrobex.yunocalendar.revamp.ui.airportsearch.AirportSearchActivity

/** A tapped airport of the search list goes back to the screen that asked for it. */
class AirportClickListener(private val activity: AirportSearchActivity) : AirportAdapter.Listener {
    override fun onAirportClicked(airport: Airport) {
        activity.onAirportSelected(airport)
    }
}
