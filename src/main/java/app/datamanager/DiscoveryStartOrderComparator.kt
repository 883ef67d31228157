/*
 * Orders discovery items by ascending startDate with compareValues, so null start dates come
 * first, the same as the start-date comparator.
 */
package app.datamanager

import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified

internal class DiscoveryStartOrderComparator : Comparator<DiscoverySimplified> {
    override fun compare(discover1: DiscoverySimplified, discover2: DiscoverySimplified): Int =
        compareValues(discover1.startDate, discover2.startDate)
}
