/*
 * A dialog fragment base that binds a data-binding layout to its view model, collects flows only
 * while the view is started, and passes every ErrorView call on to its activity. onCreateView
 * inflates and binds, onViewCreated starts collecting on the view lifecycle, and onDestroyView
 * releases the ads provider and the binding. viewDataBinding is therefore non-null only between
 * onCreateView and onDestroyView. Subclasses supply the layout id and the view model, and may
 * override collectFlows and onDialogDismissed.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import ads.AdsProvider
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.base.ErrorView
import com.google.android.gms.internal.ads.zq0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.base.BaseViewModel

/**
 * Base of the cell-details pages, shown as a dialog or added into a pane: inflates [layoutResId]
 * into [viewDataBinding] (variable 1 is [baseViewModel]), runs [collectFlows] while started, and
 * shows its errors, dialogs and loading through the screen that hosts it.
 */
abstract class CellDetailsBaseFragment : DialogFragment(), ErrorView {

    abstract val layoutResId: Int

    abstract val baseViewModel: BaseViewModel<*, *>

    var viewDataBinding: ViewDataBinding? = null

    var adsProvider: AdsProvider<*, *>? = null

    open suspend fun collectFlows(coroutineScope: CoroutineScope): List<Job> = emptyList()

    open fun onDialogDismissed() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutResId, container, false)
        // With the fragment as lifecycle owner, LiveData bound in the layout updates while the
        // fragment is active.
        binding.lifecycleOwner = this
        binding.setVariable(1, baseViewModel)
        viewDataBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle calls collectFlows each time the view reaches STARTED and cancels
            // the scope it passed when the view stops. Collectors launched in that scope therefore
            // stop and restart with the lifecycle. The returned job list is not used here.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectFlows(this) }
        }
    }

    override fun onDestroyView() {
        // The ads provider is destroyed and the binding dropped before super, so viewDataBinding
        // is null once the view is gone.
        adsProvider?.onDestroy()
        viewDataBinding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The hook runs after the base dismissal handling and fires only through the dialog's
        // dismissal.
        onDialogDismissed()
    }

    /**
     * requireActivity throws when the fragment is not attached, so this may only be called while
     * attached.
     */
    fun logEvent(title: String?, event: String) = zq0.b(requireActivity(), title, event)

    /**
     * Every ErrorView method below goes through this; when the activity does not implement
     * ErrorView, the call does nothing.
     */
    private val host: ErrorView?
        get() = activity as? ErrorView

    override fun showErrorDialog(throwable: Throwable?, onClickListener: DialogInterface.OnClickListener?) {
        host?.showErrorDialog(throwable, onClickListener)
    }

    override fun showErrorMessage(messageId: Int) {
        host?.showErrorMessage(messageId)
    }

    override fun showTwoButtonDialog(
        title: String?,
        message: String?,
        positiveButton: String?,
        negativeButton: String?,
        positiveAction: DialogInterface.OnClickListener?,
        negativeAction: DialogInterface.OnClickListener?,
    ) {
        host?.showTwoButtonDialog(title, message, positiveButton, negativeButton, positiveAction, negativeAction)
    }

    override fun showLoading() {
        host?.showLoading()
    }

    override fun dismissLoading() {
        host?.dismissLoading()
    }

    override fun openUrl(url: String) {
        host?.openUrl(url)
    }

    override fun hideKeyboard() {
        host?.hideKeyboard()
    }

    override fun handleError(e: Throwable?) {
        host?.handleError(e)
    }

    override fun showAlertDialog(title: String?, message: String?, listener: DialogInterface.OnClickListener?) {
        host?.showAlertDialog(title, message, listener)
    }

    override fun navigateToMainActivity() {
        host?.navigateToMainActivity()
    }

    override fun showMessage(title: String?, message: String?) {
        host?.showMessage(title, message)
    }

    override fun finishSafely() {
        host?.finishSafely()
    }
}
