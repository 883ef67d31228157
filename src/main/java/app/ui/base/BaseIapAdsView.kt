package app.ui.base

/**
 * The screen of a BaseIapAdsPresenter.
 */
interface BaseIapAdsView : ErrorView
