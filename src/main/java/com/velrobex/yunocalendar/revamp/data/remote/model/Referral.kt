package com.velrobex.yunocalendar.revamp.data.remote.model

/**
 * The user's own referral code and what referring has earned.
 */
class Referral(
    val code: String,
    val awardedDaysPerReferral: Int,
    val remainingHours: Int,
    val remainingClaimableHours: Int,
)
