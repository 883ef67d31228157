package ui.base

import android.content.DialogInterface

/**
 * Base interface that any class that wants to act as a View in the MVVM pattern should implement.
 */
interface BaseView2 {
    /*
      Display an error message
     */
    fun showErrorMessage(messageId: Int)

    /*
      Display a dialog with a positive and a negative button
     */
    fun showTwoButtonDialog(
        title: String?,
        message: String?,
        positiveButton: String?,
        negativeButton: String?,
        positiveAction: DialogInterface.OnClickListener?,
        negativeAction: DialogInterface.OnClickListener?,
    )

    /*
      Display a loading widget
     */
    fun showLoading()

    /**
     * Open url in an external viewer
     */
    fun openUrl(url: String)
    fun hideKeyboard()
    /**
     * Accepts null, so implementations must handle a missing throwable.
     */
    fun handleError(e: Throwable?)
    fun showAlertDialog(
        title: String?, message: String?,
        listener: DialogInterface.OnClickListener?,
    )

    /**
     * BaseFragment implements this as a no-op.
     */
    fun navigateToMainActivity()
    fun showMessage(title: String?, message: String?)
    /**
     * In BaseFragment this finishes the host only when it is attached and not already finishing.
     */
    fun finishSafely()

    /*
      Hide the currently displayed loading widget
     */
    fun dismissLoading()

    /**
     * Called when the user closes an error dialog that a view model showed; a screen that must
     * react (retry, leave) overrides it.
     */
    fun onErrorDialogClick() {}
}
