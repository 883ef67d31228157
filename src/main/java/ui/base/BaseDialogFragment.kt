/*
 * Base for data-bound dialog fragments: onCreate builds the view model, onCreateView inflates
 * layoutId into binding, and onViewCreated runs setupViews, binds the view model, builds a
 * progress dialog and starts collectState. Toasts, dialogs and error messages are posted to a
 * main-looper handler. Each is skipped if isActivityUnavailable is true when the method is called.
 * The event bus registration lasts from onStart to onStop. Subclasses supply the layout, the view
 * model, the view setup and any state collection.
 */
package ui.base

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import reporting.ErrorReporter
import logging.AppLogger
import com.velrobex.thailandcalendar.R
import com.velrobex.yunolibrary.ui.base.BaseActivity
import messages.MessageRunnable
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import events.UiEvent

/**
 * Abstract class for all dialog fragment. This class will be the base for
 * all dialog fragment.
 */
abstract class BaseDialogFragment<T : ViewDataBinding, V : BaseViewModel<*, *>> : DialogFragment() {

    private lateinit var rootView: View
    protected lateinit var binding: T
    protected lateinit var viewModel: V
    /**
     * Stays null until onViewCreated, so showLoading does nothing before then.
     */
    private var progressDialog: ProgressDialog? = null
    private var mainHandler: Handler? = null
    /**
     * Passed into the state-collection launch; it only logs, so a failing collector is logged
     * rather than rethrown.
     */
    protected val exceptionHandler = CoroutineErrorHandler()

    override fun onDestroyView() {
        // Dismissed here so the dialog does not outlive the fragment's view.
        progressDialog?.dismiss()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @get:LayoutRes
    abstract val layoutId: Int

    abstract fun createViewModel(): V

    abstract fun setupViews()

    abstract fun initData()

    protected fun getMainHandler(): Handler {
        // Created on first use and then reused; anything posted to it runs on the main thread, so
        // the show methods can be called from any thread.
        if (mainHandler == null) {
            mainHandler = Handler(Looper.getMainLooper())
        }
        return mainHandler!!
    }

    fun showErrorMessage(@StringRes messageRes: Int) {
        if (!isActivityUnavailable) {
            getMainHandler().post(FragmentToastRunnable(this, messageRes))
        }
    }

    fun showTwoButtonDialog(
        title: String?,
        message: String?,
        mPositiveLabel: String?,
        mNegativeLabel: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeListener: DialogInterface.OnClickListener?
    ) {
        if (!isActivityUnavailable) {
            getMainHandler().post(
                CellDetailsDialogRunnable(
                    this,
                    title,
                    message,
                    mPositiveLabel,
                    mNegativeLabel,
                    positiveListener,
                    negativeListener
                )
            )
        }
    }

    fun showLoading() {
        if (progressDialog != null && !isActivityUnavailable && !progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    }

    val isActivityUnavailable: Boolean
        get() = activity == null || requireActivity().isDestroyed || requireActivity().isFinishing

    override fun onStart() {
        super.onStart()
        // Register the event when fragment starts.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        // Unregister the event when fragment stops.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Needs viewModel from onCreate and binding from onCreateView to be set already;
        // setupViews runs before the view model is bound.
        setupViews()
        binding.setVariable(1, viewModel)
        binding.executePendingBindings()
        progressDialog = ProgressDialog(activity)
        progressDialog!!.setTitle(R.string.loading)
        progressDialog!!.setMessage(getString(R.string.please_wait))
        // repeatOnLifecycle starts collectState's block each time the fragment reaches STARTED and
        // cancels it on stop, so collectors pause while stopped.
        lifecycleScope.launch(exceptionHandler) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                this@BaseDialogFragment.collectState(this)
            }
        }
    }

    /**
     * Subclasses override this to launch collectors in the given scope; by default nothing is
     * collected.
     */
    open suspend fun collectState(scope: CoroutineScope) : List<Job> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
        setHasOptionsMenu(false)
    }

    protected open fun handleError(e: Throwable?) {
        e?.printStackTrace()
        e?.let { ErrorReporter.report(it) }
        // Uses the first non-null of the cause's localized message, the cause's message, the
        // exception's own localized message and its own message. For example, a wrapper whose
        // cause says "timeout" posts "timeout". An empty string still counts as found. Once a
        // message is found the method returns even if nothing was posted, so the generic toast
        // appears only for a null error or one with no message.
        e?.let {
            (it.cause?.localizedMessage ?: it.cause?.message
            ?: it.localizedMessage
            ?: it.message)?.let { message ->
                if (!isActivityUnavailable) {
                    // 4 selects the action the runnable performs with the message
                    getMainHandler().post(MessageRunnable(this, 4, message))
                }
                return
            }
        }
        showErrorMessage(R.string.error_occurred)
    }

    fun showAlertDialog(
        title: String?,
        message: String?,
        listener: DialogInterface.OnClickListener?
    ) {
        if (!isActivityUnavailable) {
            getMainHandler().post(FragmentDialogRunnable(this, title, message, listener))
        }
    }

    protected open fun showErrorDialog(e: Throwable?, listener: DialogInterface.OnClickListener?) {
        e?.printStackTrace()
        e?.let { ErrorReporter.report(it) }
        e?.let {
            // TextUtils.isEmpty lets both null and empty messages fall through. For example, a
            // cause message of "" and a message of "Bad input" shows the error title with "Bad
            // input".
            when {
                it.cause != null && !TextUtils.isEmpty(it.cause!!.message) -> {
                    showAlertDialog(getString(R.string.ncutils_error), it.cause!!.message, listener)
                }
                !TextUtils.isEmpty(it.message) -> {
                    showAlertDialog(getString(R.string.ncutils_error), it.message, listener)
                }
                else -> {
                    showAlertDialog(getString(R.string.error_occurred), "", listener)
                }
            }
        } ?: run {
            showAlertDialog(getString(R.string.error_occurred), "", listener)
        }
    }

    @Subscribe
    fun onEvent(e: UiEvent?) {
        createViewModel()
    }

    fun finishSafely() {
        // Finishes only when the activity is attached and not already finishing.
        if (activity != null && !activity!!.isFinishing) {
            activity!!.finish()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity<*, *>) {
            val baseActivity = context as BaseActivity<*, *>
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        rootView = binding.root
        return rootView
    }

    protected fun hideLoading() {
        // A null dialog is ignored, and dismiss is called only while it is showing.
        progressDialog?.let {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    protected class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Only logs the exception; nothing is rethrown or shown to the user.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AppLogger.log("Handle $exception in CoroutineExceptionHandler")
        }
    }
}
