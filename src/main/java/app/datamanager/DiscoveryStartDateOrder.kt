/*
 * Compares discoveries in ascending startDate order through compareValues, with the same result as
 * DiscoveryStartDateSorter.
 */
package app.datamanager

import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import java.util.Comparator

/**
 * Order discoveries by their start dates.
 */
class DiscoveryStartDateOrder : Comparator<DiscoverySimplified> {
    override fun compare(o1: DiscoverySimplified, o2: DiscoverySimplified): Int {
        return compareValues(o1.startDate, o2.startDate)
    }
}
