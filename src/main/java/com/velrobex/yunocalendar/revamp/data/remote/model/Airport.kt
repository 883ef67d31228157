package com.velrobex.yunocalendar.revamp.data.remote.model

/**
 * An airport from the backend's place search.
 */
class Airport(
    val code: String,
    val name: String,
    val city: String,
    val country: String,
    val latitude: Double,
    val longitude: Double,
)
