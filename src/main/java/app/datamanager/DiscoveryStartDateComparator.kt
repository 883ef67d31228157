/*
 * Orders discovery items by ascending startDate using compareValues, which puts a null start date
 * before any non-null one.
 */
package app.datamanager

import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified

internal class DiscoveryStartDateComparator : Comparator<DiscoverySimplified> {
    override fun compare(discover1: DiscoverySimplified, discover2: DiscoverySimplified): Int =
        compareValues(
            discover1.startDate,
            discover2.startDate,
        )
}
