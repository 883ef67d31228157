package com.velrobex.yunocalendar.revamp.data.remote.model.exception

/**
 * The error body the backend sends with a failed request.
 */
data class ApiError(
    val code: Int,
    val title: String?,
    val message: String?,
)
