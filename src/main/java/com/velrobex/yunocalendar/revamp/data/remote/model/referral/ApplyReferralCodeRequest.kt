package com.velrobex.yunocalendar.revamp.data.remote.model.referral

import com.velrobex.yunocalendar.revamp.data.remote.model.BaseRequestWithUuid

/**
 * Applies another user's referral code to the logged-in account.
 */
class ApplyReferralCodeRequest(val referralCode: String) : BaseRequestWithUuid()
