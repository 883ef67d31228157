/*
 * Provides a shared base for data-bound fragments. onCreate builds the view model and a
 * ViewPostDelayer, and onCreateView inflates the binding. onViewCreated then binds the view model,
 * prepares a progress dialog and starts collecting subclass state while the view is at least
 * STARTED. Dialogs and messages are wrapped as runnables and posted to the ViewPostDelayer. Each
 * posting method skips this when the host activity is absent, destroyed or finishing. The attached
 * BaseActivity is held only between onAttach and onDetach, and the EventBus registration lasts
 * from onStart to onStop.
 */
package ui.base

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.internal.ads.zq0
import com.velrobex.thailandcalendar.R
import com.velrobex.yunolibrary.ui.base.BaseActivity
import events.UiEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.AppLogger
import messages.MessageRunnable
import messages.ShowMessageRunnable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import reporting.ErrorReporter
import queue.ViewPostDelayer
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

abstract class BaseFragment<T : ViewDataBinding, V : BaseViewModel<*, *>> : Fragment(),
    BaseView2 {
    /**
     * Null until onViewCreated creates it, so showLoading and dismissLoading check for null first;
     * onDestroyView dismisses it so it does not remain on screen after the view is gone.
     */
    var progressDialog: ProgressDialog? = null
    /**
     * Created in onCreate; getEventQueue recreates it if something posts while it is still null.
     */
    private var eventQueue: ViewPostDelayer? = null
    /**
     * Assigned once in onCreate from createViewModel; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: V
        private set

    /**
     * Set only when the host context is a BaseActivity and cleared in onDetach; while it is null,
     * hideKeyboard does nothing.
     */
    private var activity: BaseActivity<*, *>? = null
    private var rootView: View? = null
    /**
     * Set in onCreateView; onViewCreated asserts it is non-null, so getLayoutId must name a data
     * binding layout.
     */
    protected var binding: T? = null

    abstract fun getLayoutId(): Int
    abstract fun setupBinding()
    abstract fun setupObservers()
    /**
     * Called in onCreate and again from onEvent for each UiEvent received while started.
     */
    abstract fun createViewModel(): V
    private val exceptionHandler = CoroutineErrorHandler()

    /**
     * Registers under the CoroutineExceptionHandler key, so an uncaught exception in the
     * state-collecting coroutine is logged rather than passed to the thread's default handler.
     */
    class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AppLogger.logError("Handle $exception in CoroutineExceptionHandler")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        eventQueue = ViewPostDelayer()
        super.onCreate(savedInstanceState)
        // Created here, before any view exists, so onViewCreated can bind it to the layout.
        viewModel = createViewModel()
        setHasOptionsMenu(false)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        progressDialog?.dismiss()
        super.onDestroyView()
    }

    /**
     * Runs inside repeatOnLifecycle each time the view reaches STARTED; subclasses launch their
     * collectors in the given scope, which is cancelled when the view drops below STARTED.
     */
    open suspend fun collectStates(
        viewLifecycleScope: CoroutineScope
    ): List<Job> {
        return emptyList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        val binding = binding!!
        // Ties the layout's LiveData and observable updates to the view lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        rootView = binding.root
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        // setupBinding runs before the view model variable is set and flushed, so anything it sets
        // on the binding is applied in the same executePendingBindings pass.
        setupBinding()
        // 1 is the data binding variable id of the view model
        binding.setVariable(1, viewModel)
        binding.executePendingBindings()
        progressDialog = ProgressDialog(getActivity())
        progressDialog!!.setTitle(R.string.loading)
        progressDialog!!.setMessage(getString(R.string.please_wait))
        subscribeToStateFlows()
    }

    private fun subscribeToStateFlows() {
        AppLogger.log("subscribeToStateFlows")
        viewLifecycleOwner.lifecycleScope.launch(exceptionHandler) {
            AppLogger.log("lifecycleScope.launch")
            // Suspends until the view lifecycle is destroyed; after a stop and restart the block
            // runs again, so collectStates starts fresh collectors on every return to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                AppLogger.log("repeatOnLifecycle(Lifecycle.State.STARTED)")
                collectStates(this)
            }
        }
    }

    override fun showLoading() {
        // Shows only when the dialog exists, the host is alive and the dialog is not already
        // showing, so repeated calls do not stack dialogs.
        if (progressDialog != null && !isHostInvalid && !progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    }

    override fun dismissLoading() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
        }
    }

    override fun hideKeyboard() {
        if (activity != null) activity!!.hideKeyboard()
    }

    final override fun onDetach() {
        activity = null
        super.onDetach()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity<*, *>) {
            activity = context
        }
    }

    /**
     * Message order is the cause's message if non-empty, else the throwable's own message, else
     * the generic title with an empty message. A null throwable is not reported.
     */
    open fun showErrorDialog(e: Throwable?, listener: DialogInterface.OnClickListener?) {
        e?.printStackTrace()
        e?.let { ErrorReporter.report(it) }
        if (e != null) {
            if (e.cause != null) {
                if (!TextUtils.isEmpty(e.cause!!.message)) {
                    showAlertDialog(getString(R.string.ncutils_error), e.cause!!.message, listener)
                    return
                }
            }
            if (!TextUtils.isEmpty(e.message)) {
                showAlertDialog(getString(R.string.ncutils_error), e.message, listener)
            } else {
                showAlertDialog(getString(R.string.error_occurred), "", listener)
            }
        } else {
            showAlertDialog(getString(R.string.error_occurred), "", listener)
        }
    }

    override fun handleError(e: Throwable?) {
        e?.printStackTrace()
        e?.let { ErrorReporter.report(it) }
        if (e == null) {
            showErrorMessage(R.string.error_occurred)
            return
        }
        val errorMsg = when {
            // Checks the cause before the throwable itself and prefers localizedMessage over
            // message at each level. For example, a wrapper with message "failed" around a cause
            // with message "timeout" yields "timeout". Throwable.localizedMessage returns message
            // unless it is overridden.
            e.cause?.localizedMessage != null -> {
                e.cause?.localizedMessage
            }
            e.cause?.message != null -> {
                e.cause?.message
            }
            e.localizedMessage != null -> {
                e.localizedMessage
            }
            e.message != null -> {
                e.message
            }
            else -> {
                null
            }
        }
        errorMsg?.let {
            // This run is Kotlin's scope function with the new runnable as receiver, so the
            // runnable is posted, not executed here. The block yields Unit, so the elvis fallback
            // fires only when no message was found.
            MessageRunnable(this, 3, it).run {
                if (!isHostInvalid) getEventQueue().post(this)
            }
        } ?: showErrorMessage(R.string.error_occurred)
    }

    override fun showTwoButtonDialog(
        title: String?,
        message: String?,
        positiveLabel: String?,
        negativeLabel: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeListener: DialogInterface.OnClickListener?,
    ) {
        if (!isHostInvalid) getEventQueue().post(
            ActionDialogFragmentRunnable(
                this,
                title,
                message,
                positiveLabel,
                negativeLabel,
                positiveListener,
                negativeListener
            )
        )
    }

    final override fun showAlertDialog(
        title: String?,
        message: String?,
        listener: DialogInterface.OnClickListener?,
    ) {
        if (!isHostInvalid) {
            ActionDialogSimpleRunnable(this, title, message, listener).also { getEventQueue().post(it) }
        }
    }

    override fun showErrorMessage(messageId: Int) {
        if (!isHostInvalid) getEventQueue().post(ActionDialogToastRunnable(this, messageId))
    }

    /**
     * Lazily recreates the queue so that posting before onCreate does not fail.
     */
    fun getEventQueue(): ViewPostDelayer {
        if (eventQueue == null) eventQueue = ViewPostDelayer()
        return eventQueue!!
    }

    override fun showMessage(title: String?, message: String?) {
        // A null title is posted as an empty string, while the message passes through as given.
        if (!isHostInvalid) getEventQueue().post(
            ShowMessageRunnable(
                1,
                this@BaseFragment,
                title ?: "",
                message
            )
        )
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Checks getActivity for null first because requireActivity throws when the fragment is
     * detached; a destroyed or finishing activity also counts as invalid.
     */
    val isHostInvalid: Boolean
        get() = getActivity() == null || requireActivity().isDestroyed || requireActivity().isFinishing

    override fun openUrl(url: String) {
        var url = url
        if (!url.startsWith("http://") && !url.startsWith("https://")) url = "http://$url"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    override fun navigateToMainActivity() {}
    fun logEvent(title: String?, event: String) {
        if (getActivity() != null) zq0.b(requireActivity(), title, event)
    }

    override fun finishSafely() {
        // Skips finish when there is no activity or it is already finishing.
        if (getActivity() != null && !getActivity()!!.isFinishing) getActivity()!!.finish()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        // Unregistering here means onEvent receives events only while the fragment is started.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe
    fun onEvent(event: UiEvent) {
        createViewModel()
    }
}
