package ads3

import ads.AdsDecision
import ads.AdsRepository
import ads.adsSettingsDataStore
import android.content.Context
import androidx.annotation.StringRes
import app.datamanager.DataManager
import kotlinx.coroutines.flow.Flow
import rx.SchedulerProvider
import ui.base.BaseViewModel

/**
 * View model of a screen that shows ads: the ads decision comes from the app's ads settings
 * (AdsRepository over the adsSettings DataStore). view is the screen the view model reports to
 * (its navigator).
 */
abstract class AdsViewModel<M : DataManager, N>(dataManager: M, schedulerProvider: SchedulerProvider) :
    BaseViewModel<M, N>(dataManager, schedulerProvider) {

    val view: N? get() = navigator

    fun getString(@StringRes resId: Int): String = getStringRes(resId)

    fun getAppContext(): Context = applicationContext

    open val shouldShowAdsFlow: Flow<AdsDecision>
        get() = AdsRepository(applicationContext.adsSettingsDataStore).shouldShowAdsFlow
}
