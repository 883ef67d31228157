package com.velrobex.yunocalendar.revamp.data.remote.model

/**
 * An airport of the flight-search provider's list.
 */
class CometariAirport(
    val code: String,
    val name: String,
)
