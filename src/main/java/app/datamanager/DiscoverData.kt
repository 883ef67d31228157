package app.datamanager

import com.google.gson.annotations.Expose
import com.velrobex.yunocalendar.revamp.data.remote.model.Category
import com.velrobex.yunocalendar.revamp.data.remote.model.Discovery
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import com.velrobex.yunocalendar.revamp.data.remote.model.FeaturedDiscovery

/**
 * The discover page as the data file "discover" holds it: the banners, the categories, the
 * listed discoveries and the details of each.
 */
class DiscoverData(
    @Expose val featuredDiscoveries: List<FeaturedDiscovery>,
    @Expose val categories: List<Category>,
    @Expose val discoveries: List<DiscoverySimplified>,
    @Expose val details: List<Discovery>,
)
