/*
 * Orders DiscoverySimplified items by passing both startDate values to f0_2.n and returning its
 * result unchanged.
 */
package app.discovery.list

import androidx.transition.f0_2
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import java.util.Comparator

class StartDateComparator : Comparator<DiscoverySimplified> {

    override fun compare(o1: DiscoverySimplified, o2: DiscoverySimplified): Int {
        return f0_2.n(o1.startDate, o2.startDate)
    }
}
