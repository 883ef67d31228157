/*
 * Sorts discoveries in ascending startDate order through compareValues, so earlier start dates
 * come first.
 */
package app.datamanager

import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import java.util.Comparator

class DiscoveryStartDateSorter : Comparator<DiscoverySimplified> {
    override fun compare(p0: DiscoverySimplified, p1: DiscoverySimplified): Int {
        return compareValues(p0.startDate, p1.startDate)
    }
}
