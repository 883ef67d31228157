/*
 * The page's binding exists only between `onCreateView` and `onDestroyView`. Its flow collection
 * is tied to the view's lifecycle, not the fragment's, so it stops with the view and starts again
 * for a recreated view. Every `ErrorView` call is forwarded to the host activity. When the page is
 * detached, or the activity is not an `ErrorView`, the call is silently dropped.
 */
package app.calendarmonth.flow

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.base.BaseAdsViewModel2
import app.ui.base.ErrorView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A data-binding page with its view model: inflates [getLayoutId] into [viewDataBinding] (variable 1
 * is the view model), runs [collectFlows] while the page's view is started, and shows its errors,
 * dialogs and loading through the screen that hosts it.
 */
abstract class BaseViewModelFragment<B : ViewDataBinding, V : BaseAdsViewModel2<*>> : Fragment(), ErrorView {

    /**
     * Null before `onCreateView` and after `onDestroyView`. Code that can run outside that window
     * must check for null.
     */
    var viewDataBinding: B? = null

    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): V

    /**
     * Launch collectors in the given scope. It is cancelled each time the view drops below
     * STARTED, and this method runs again on the next start, giving fresh collectors.
     */
    open suspend fun collectFlows(scope: CoroutineScope): List<Job> = emptyList()

    /** The host screen's factory, which makes view models from the app's ViewModelFactories. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    /** True while the page has no live host screen. */
    fun isNotReady(): Boolean = activity == null || requireActivity().isFinishing

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // `attachToParent` is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = DataBindingUtil.inflate<B>(inflater, getLayoutId(), container, false)
        // Using the view's lifecycle, not the fragment's, stops layout observers once the view is
        // destroyed, even though the fragment may live on in the back stack.
        binding.lifecycleOwner = viewLifecycleOwner
        // `getViewModel` is first called here, so it must work as soon as the view is created.
        binding.setVariable(1, getViewModel())
        viewDataBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `repeatOnLifecycle` suspends until the view lifecycle is destroyed. Launching it in the
        // view's `lifecycleScope` ends the loop with that view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectFlows(this) }
        }
    }

    override fun onDestroyView() {
        // A fragment kept in the back stack outlives its view, so keeping the binding would hold
        // the old view tree.
        viewDataBinding = null
        super.onDestroyView()
    }

    /**
     * Null while detached or when the activity does not implement `ErrorView`, which turns every
     * forwarding method below into a no-op.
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

    /**
     * Errors reported while the page has no `ErrorView` host are dropped, not thrown.
     */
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

    /**
     * Goes to the host activity's own `finishSafely`; while detached nothing is finished.
     */
    override fun finishSafely() {
        host?.finishSafely()
    }
}
