/*
 * Base view model holding the current ad decision, starting as DUNNO, and supplying a flow of
 * decisions read through AdsRepository from the app's ads settings data store.
 */
package ads3

import ads.AdsDecision
import ads.AdsRepository
import ads.adsSettingsDataStore
import kotlinx.coroutines.flow.Flow
import app.datamanager.DataManager
import ui.base.BaseComposeViewModel
import ui.base.BaseView

abstract class BaseAdsComposeActivityHost<M : DataManager, N : BaseView>(dataManager: M)
    :BaseComposeViewModel<M, N>(dataManager){
        /**
         * JvmField exposes this as a plain field; setShouldShowAds only overwrites it.
         */
        @JvmField
        var shouldShowAds = AdsDecision.DUNNO
        // 返回Flow<AdsDecision>
        open fun getShouldShowAdsFlow() : Flow<AdsDecision> = AdsRepository(dataManager.applicationContext.adsSettingsDataStore).shouldShowAdsFlow
        // Flag Setter
        open fun setShouldShowAds(decision: AdsDecision){
            shouldShowAds = decision
        }
}
