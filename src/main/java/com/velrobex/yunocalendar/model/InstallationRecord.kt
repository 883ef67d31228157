package com.velrobex.yunocalendar.model

/**
 * What the app records about this installation when it is first set up.
 */
data class InstallationRecord(
    val installationId: String = "",
    val firstOpenDate: Long = 0L,
    val firstVersionNumber: Int = 0,
    val isFirstOpen: Boolean = true,
    val isRegistered: Boolean = false,
    val deviceId: String? = null
)
