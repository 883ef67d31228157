package app.datamanager

import androidx.transition.f0_2
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import java.util.Comparator

/**
 * Order discoveries by their start dates.
 */
class DiscoveryStartDateOrder : Comparator<DiscoverySimplified> {
    /**
     * Only startDate is compared, so discoveries with equal start dates tie.
     */
    override fun compare(o1: DiscoverySimplified, o2: DiscoverySimplified): Int {
        return f0_2.n(o1.startDate, o2.startDate)
    }
}
