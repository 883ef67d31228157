package app.mvp

import ads3.AdsViewModel
import app.datamanager.DataManager
import rx.SchedulerProvider

/**
 * Base of the presenter-style screens: an ads view model whose screen is its view.
 */
abstract class BasePresenter<M : DataManager, N>(dataManager: M, schedulerProvider: SchedulerProvider) :
    AdsViewModel<M, N>(dataManager, schedulerProvider)
