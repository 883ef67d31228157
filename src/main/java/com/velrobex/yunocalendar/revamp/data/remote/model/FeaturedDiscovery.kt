package com.velrobex.yunocalendar.revamp.data.remote.model

/**
 * A banner of the discover page grouping discoveries; shown from displayStartDate until
 * displayEndDate (epoch milliseconds).
 */
data class FeaturedDiscovery(
    val name: String,
    val imageUrl: String?,
    val displayStartDate: Long,
    val displayEndDate: Long,
    val content: List<DiscoverySimplified>,
)
