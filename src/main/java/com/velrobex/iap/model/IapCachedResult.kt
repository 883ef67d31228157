package com.velrobex.iap.model

/**
 * The last purchase check kept on the device: whether a purchase was active, its order id and
 * when it was checked.
 */
data class IapCachedResult(
    val hasActivePurchase: Boolean = false,
    val orderId: String? = null,
    val checkedAt: Long = 0L
)
