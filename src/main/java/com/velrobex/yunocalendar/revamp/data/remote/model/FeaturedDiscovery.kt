package com.velrobex.yunocalendar.revamp.data.remote.model

import com.google.gson.annotations.Expose

/**
 * A banner of the discover page grouping discoveries; shown from displayStartDate until
 * displayEndDate (epoch milliseconds).
 */
data class FeaturedDiscovery(
    @Expose val name: String,
    @Expose val imageUrl: String?,
    @Expose val displayStartDate: Long,
    @Expose val displayEndDate: Long,
    @Expose val content: List<DiscoverySimplified>,
)
