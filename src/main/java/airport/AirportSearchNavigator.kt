package airport

import app.ui.base.ErrorView
import com.velrobex.yunocalendar.revamp.data.remote.model.Airport

/**
 * The airport search screen, as its view model and list drive it.
 */
interface AirportSearchNavigator : ErrorView {
    fun onAirportSelected(airport: Airport)

    fun requestLocationPermission()

    fun resetSearch()
}
