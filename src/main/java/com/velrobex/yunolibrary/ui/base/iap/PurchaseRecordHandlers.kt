package com.velrobex.yunolibrary.ui.base.iap

import ads.AdsDecision

/**
 * A retrieved remove-ads purchase record decides the ads of a screen without a view model: owned
 * stores NO in the ads settings, not owned YES; the banner is then prepared and shown or hidden as
 * showAds says.
 */
suspend fun handlePurchaseRetrieved(activity: BaseIapAdsNonMvvmActivity, isPurchased: Boolean, showAds: Boolean) {
    val manager = activity.getAdsManager()
    manager.getRepository().setAdsDecision(if (isPurchased) AdsDecision.NO else AdsDecision.YES)
    activity.prepareAds()
    manager.checkShouldShowAds(if (showAds) AdsDecision.YES else AdsDecision.NO, activity, false)
}

/** A record retrieved with its purchase data decides the ads the same way. */
suspend fun handleOrderRetrieved(activity: BaseIapAdsNonMvvmActivity, isPurchased: Boolean, showAds: Boolean) =
    handlePurchaseRetrieved(activity, isPurchased, showAds)
