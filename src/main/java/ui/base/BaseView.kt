/*
 * Contract a screen fulfils so a view model can drive it: loading indicators, messages by text or
 * resource, dialogs, opening URLs, error handling, analytics events and closing the screen. Dialog
 * actions are nullable lambdas.
 */
package ui.base

interface BaseView {

    fun showLoading()

    fun hideLoading()

    fun showMessage(message: String?)

    fun showMessageRes(messageRes: Int)

    fun openUrl(url: String)

    fun handleError(throwable: Throwable?)

    fun showInfoDialog(header: String?, message: String?)

    fun logFirebaseEvent(eventName: String?, event: String)

    fun showMessageDialog(title: String?, message: String?, action: (() -> Unit)?)

    fun showDialog(
        title: String?,
        message: String?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        positiveAction: (() -> Unit)?,
        negativeAction: (() -> Unit)?
    )

    fun showErrorDialog(throwable: Throwable?, action: (() -> Unit)?)

    fun dismissScreen()

    fun hideKeyboard()

    fun finishSafely()
}
