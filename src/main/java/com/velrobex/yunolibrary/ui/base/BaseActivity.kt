/*
 * Base for data-binding activities that own a view model. onCreate applies the portrait rule,
 * inflates the layout and binds the view model, and runs onPostInit. It then launches the
 * state-flow collector under a logging exception handler and builds the progress dialog. Error,
 * alert and confirm dialogs are not shown directly but enqueued on a ViewPostDelayer, and each of
 * those methods checks isFinishing first, which here also covers destroyed activities.
 * PermissionManager is pointed at this activity in onCreate and onResume, and the EventBus
 * subscription lives only between onStart and onStop.
 */
package com.velrobex.yunolibrary.ui.base

import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.internal.ads.zq0
import com.velrobex.thailandcalendar.R
import ui.base.BaseActivityStateFlowsCollector
import ui.base.BaseViewModel
import ui.base.ShowActivityDialogRunnable
import ui.base.ShowConfirmDialogRunnable
import events.UiEvent
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.AppLogger
import messages.MessageRunnable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import permissions.PermissionManager
import queue.ViewPostDelayer
import reporting.ErrorReporter

/**
 * Purpose:
 *     This is based on MVVM Architecture. Extend this if the Activity class server as a View portion of MVVM. And this Activity
 *     will have a view model attached.
 */
abstract class BaseActivity<T : ViewDataBinding, V : BaseViewModel<*, *>> : AppCompatActivity(), GeneratedComponentManager<Any> {
    /**
     * What @AndroidEntryPoint's generated base gives each activity: its Hilt component, and view
     * models from the app's ViewModelFactories for `by viewModels()` and hiltViewModel().
     */
    private val activityComponentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = activityComponentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)


    /**
     * Set to this in onCreate and used as the Context for the ProgressDialog; it is null before
     * onCreate runs.
     */
    var self: BaseActivity<T, V>? = null
    var loadingDialog: ProgressDialog? = null
    var binding: T? = null
    var viewModel: V? = null
    /**
     * True when onCreate received a saved Bundle, meaning the activity is being recreated rather
     * than started fresh.
     */
    var hasSavedState = false

    abstract fun getLayoutId(): Int

    /**
     * Inflates getLayoutId() as the content view, then wires it up. The view model is created only
     * if none is set yet, so a subclass may assign viewModel before this runs.
     */
    open fun setupViewBinding() {
        val layoutId = getLayoutId()
        binding = DataBindingUtil.setContentView(this, layoutId)
        if (binding != null) {
            // Set before any binding runs so LiveData expressions in the layout observe with this
            // activity's lifecycle.
            binding!!.lifecycleOwner = this
        }
        if (viewModel == null) {
            viewModel = createViewModel()
        }
        if (binding != null) {
            // setupObservers is called only when inflation produced a binding, and only after the
            // view model exists.
            setupObservers()
            // 1 is the binding variable id of the view model
            binding!!.setVariable(1, viewModel)
        }
        // Immediate bindings
        if (binding != null) {
            // Pushes the view model into the views now instead of on the next frame, so the first
            // draw already shows bound values.
            binding?.executePendingBindings()
        }
    }

    abstract fun createViewModel(): V

    abstract fun setupObservers()

    abstract fun getScreenName(): String

    abstract fun setupViews()

    /**
     * Logs uncaught coroutine exceptions through AppLogger. When it is passed to launch, a failure
     * in that coroutine is logged rather than crashing the app.
     */
    class CoroutineErrorLogger :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {

            AppLogger.log(
                "Handle $exception in CoroutineExceptionHandler",
            )
        }
    }

    val exceptionHandler: CoroutineErrorLogger = BaseActivity.CoroutineErrorLogger()

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Created first so the queue exists before setupViewBinding or onPostInit can enqueue a
        // dialog; otherwise getDialogQueue would create it lazily.
        dialogQueue = ViewPostDelayer()
        super.onCreate(savedInstanceState)
        // In multi-window mode the requested orientation is left alone. Otherwise, when
        // R.bool.portrait_only is true, any non-portrait request (for example landscape or
        // unspecified) is replaced by plain portrait, while the three other portrait variants are
        // kept.
        if (Build.VERSION.SDK_INT >= 24 && isInMultiWindowMode) {
            // Skip orientation check, follow multi window config
        } else if (resources.getBoolean(R.bool.portrait_only)) {
            if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT &&
                requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT &&
                requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT &&
                requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            )
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
        hasSavedState = savedInstanceState != null
        // Binding comes before onPostInit so overrides of onPostInit can already use binding and
        // viewModel.
        setupViewBinding()
        PermissionManager.instance.setActivity(this)
        self = this
        onPostInit()
        // Runs in lifecycleScope, so the collection is cancelled when the activity is destroyed;
        // failures go to exceptionHandler.
        lifecycleScope.launch(exceptionHandler) {
            BaseActivityStateFlowsCollector(this@BaseActivity).subscribeToStateFlows()
        }

        // Initialise ProgressDialog
        loadingDialog = ProgressDialog(self)
        // showLoading and dismissLoading both check loadingDialog for null, so calls made before
        // this point are skipped.
        loadingDialog!!.setTitle(R.string.loading)
        loadingDialog!!.setMessage(getString(R.string.please_wait))
    }

    open fun onPostInit() {}

    /**
     * Reports true once destroyed too, so every isFinishing guard in this class also blocks work
     * on a destroyed activity; final so subclasses keep that rule.
     */
    final override fun isFinishing(): Boolean {
        return isDestroyed || super.isFinishing()
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window is not left attached to a dead
        // activity.
        dismissLoading()
        super.onDestroy()
    }

    /**
     * Reports the error, then picks the first non-null of: the cause's localized message, the
     * cause's message, the error's localized message, and its message. For example, an error whose
     * cause has localized message "timeout" queues "timeout". A null error, or one where all four
     * are null, falls back to showErrorMessage(R.string.error_occurred). A found message is queued
     * only while not finishing.
     */
    open fun handleError(error: Throwable?) {
        error?.printStackTrace()

        error?.let { ErrorReporter.report(it) }

        val message = error?.let {
            error.cause?.localizedMessage
                ?: error.cause?.message
                ?: error.localizedMessage
                ?: error.message
        }

        if (message != null) {
            if (!isFinishing) {
                getDialogQueue().enqueue(MessageRunnable(this, 3, message))
            }
        } else {
            showErrorMessage(R.string.error_occurred)
        }
    }

    fun logFirebaseEvent(message: String?, event: String) {
        zq0.b(this, message, event)
    }

    fun showErrorMessage(@StringRes errorMessage: Int) {
        // Queues the error dialog; nothing is queued once finishing or destroyed.
        if (!isFinishing) {
            // If activity is still alive
            this.getDialogQueue().enqueue(
                MessageRunnable(this, 1, getString(errorMessage)),
            )
        }
    }

    fun showAlertDialog(
        title: String?,
        message: String?,
        onClickListener: DialogInterface.OnClickListener?,
    ) {
        if (!isFinishing) {
            this.getDialogQueue().enqueue(
                ShowActivityDialogRunnable(this, title, message, onClickListener),
            )
        }
    }

    /**
     * Reports the exception and queues an alert titled R.string.ncutils_error. The message is the
     * cause's message if non-empty, else the exception's own message if non-empty; an empty string
     * counts as missing. With neither, the title is R.string.error_occurred and the message is
     * empty. Unlike handleError, localized messages are not consulted, and the cause wins even
     * when the exception has its own message.
     */
    open fun showErrorDialog(
        exception: Throwable?,
        listener: DialogInterface.OnClickListener?,
    ) {
        exception?.printStackTrace()
        exception?.let { ErrorReporter.report(it) }
        if ((
                null != exception && null != exception.cause &&
                    !TextUtils.isEmpty(exception.cause!!.message)
                )
        ) {
            showAlertDialog(
                getString(R.string.ncutils_error),
                exception.cause!!.message,
                listener,
            )
        } else if (exception != null && !TextUtils.isEmpty(exception.message)) {
            showAlertDialog(
                getString(R.string.ncutils_error),
                exception.message,
                listener,
            )
        } else {
            showAlertDialog(
                getString(R.string.error_occurred),
                "",
                listener,
            )
        }
    }

    private var dialogQueue: ViewPostDelayer? = null

    /**
     * Creates the queue on first use if onCreate has not run yet, so callers always get a non-null
     * queue.
     */
    fun getDialogQueue(): ViewPostDelayer {
        if (dialogQueue == null) {
            dialogQueue = ViewPostDelayer()
        }

        return this.dialogQueue!!
    }

    /**
     * Calls finish only once; a second call while finishing, or after destroy, does nothing.
     */
    open fun finishSafely() {
        if (!isFinishing) {
            finish()
        }
    }

    /**
     * Does nothing before the dialog is built, while finishing, or when the dialog is already
     * visible, so repeated calls show it once.
     */
    fun showLoading() {
        if (loadingDialog != null && !isFinishing) {
            if (!loadingDialog!!.isShowing) {
                loadingDialog!!.show()
            }
        }
    }

    /**
     * Only dismisses a dialog that exists and is showing, so it may be called repeatedly or before
     * onCreate.
     */
    fun dismissLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * Queues a two-button dialog unless finishing; the labels and listeners are handed to
     * ShowConfirmDialogRunnable as given.
     */
    fun showTwoButtonDialog(
        title: String?,
        message: String?,
        yesLabel: String?,
        noLabel: String?,
        yesListener: DialogInterface.OnClickListener?,
        noListener: DialogInterface.OnClickListener?,
    ) {
        if (!isFinishing) {
            this.getDialogQueue().enqueue(
                ShowConfirmDialogRunnable(
                    this,
                    title,
                    message,
                    yesLabel,
                    noLabel,
                    yesListener,
                    noListener,
                ),
            )
        }
    }

    @Subscribe
    fun onEvent(uiEvent: UiEvent?) {
        createViewModel()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Re-points the manager at this activity each time it resumes, so the manager holds
        // whichever activity resumed last.
        PermissionManager.instance.setActivity(this)
    }

    fun openUrl(url: String) {
        val s = if (!url.startsWith("http://") && !url.startsWith("https://")) "http://$url" else url
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(s)))
    }

    fun showMessage(title: String?, message: String?) {
        showAlertDialog(title, message, null)
    }

    /**
     * Hides the soft keyboard using the focused view's window token; with no focused view nothing
     * happens.
     */
    fun hideKeyboard() {
        val view = getCurrentFocus()
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Final so subclasses cannot skip the forwarding; results arriving while finishing or
     * destroyed are not passed to PermissionManager.
     */
    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (!isFinishing) {
            PermissionManager.instance.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The toolbar's home/up button behaves like back, and the event is consumed.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered checks keep register and unregister from running twice, since EventBus
        // throws on a double register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    companion object {
        const val ZERO = 0
    }

    /**
     * Default returns no jobs; subclasses may override it to launch work in the given scope and
     * return its jobs.
     */
    open suspend fun fetchItems(scope: CoroutineScope): List<Job> {
        return emptyList()
    }
}
