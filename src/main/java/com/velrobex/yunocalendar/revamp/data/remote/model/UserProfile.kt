package com.velrobex.yunocalendar.revamp.data.remote.model

import java.util.Date

/**
 * The signed-in user's profile as the server returns it; cached on the device.
 */
data class UserProfile(
    val email: String? = null,
    val name: String? = null,
    val birthday: Date? = null,
    val profilePhotoUrl: String? = null,
    val loginType: String? = null,
    val isFirstLogin: Boolean = false,
    val showAds: Boolean = true,
    val premium: Boolean = false,
    /** The session token, sent with the profile that a login answers. */
    val token: String? = null,
    val referral: Referral? = null,
) {
    fun isPremium(): Boolean = premium
}
