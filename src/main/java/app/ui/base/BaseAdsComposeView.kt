package app.ui.base

import ui.base.BaseView

/**
 * The screen of a BaseAdsViewModel. Its error calls are the BaseView ones under the names the
 * view model uses; a null error shows nothing.
 */
interface BaseAdsComposeView : BaseView {
    fun onError(error: Throwable?) {
        if (error != null) handleError(error)
    }

    fun showErrorDialogAndThen(error: Throwable, action: () -> Unit) = showErrorDialog(error, action)
}
