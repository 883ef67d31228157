package com.velrobex.yunocalendar.revamp.data.remote.model

/**
 * A discovery (deal or event) as listed: times are epoch milliseconds; it is listed from
 * displayStartDate and runs from startDate to endDate.
 */
data class DiscoverySimplified(
    val id: String,
    val title: String,
    val category: Category,
    val startDate: Long,
    val endDate: Long,
    val displayStartDate: Long,
)
