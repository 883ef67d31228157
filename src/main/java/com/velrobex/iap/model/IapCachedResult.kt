package com.velrobex.iap.model

/**
 * The last purchase check kept on the device: whether a purchase was active, its order id, when it
 * was checked, and the verified ownership of each product id.
 */
data class IapCachedResult(
    val hasActivePurchase: Boolean = false,
    val orderId: String? = null,
    val checkedAt: Long = 0L,
    val purchasesMap: Map<String, Boolean> = emptyMap()
)
