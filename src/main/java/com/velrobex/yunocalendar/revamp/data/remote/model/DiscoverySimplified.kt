package com.velrobex.yunocalendar.revamp.data.remote.model

import com.google.gson.annotations.Expose

/**
 * A discovery (deal or event) as listed: times are epoch milliseconds; it is listed from
 * displayStartDate and runs from startDate to endDate.
 */
data class DiscoverySimplified(
    @Expose val id: String,
    @Expose val title: String,
    @Expose val category: Category,
    @Expose val startDate: Long,
    @Expose val endDate: Long,
    @Expose val displayStartDate: Long,
)
