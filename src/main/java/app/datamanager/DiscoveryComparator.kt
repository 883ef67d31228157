/*
 * Orders discovery items by category id, then by the first subcategory's id, using one combined
 * key: category 3 with subcategory 12 gives 30012.
 */
package app.datamanager

import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified

class DiscoveryComparator : Comparator<DiscoverySimplified> {
    override fun compare(o1: DiscoverySimplified, o2: DiscoverySimplified): Int {
        return ((o1.category.id * 10000) + o1.category.subcategories[0].id)
                .compareTo((o2.category.id * 10000) + o2.category.subcategories[0].id)
    }
}
