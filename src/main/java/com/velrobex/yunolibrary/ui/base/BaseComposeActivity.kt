/*
 * Gives Compose screens a shared activity base. It wires Hilt's activity component and view model
 * factory by hand, then draws the subclass's Content inside a MaterialTheme built from
 * getScaffoldState and getWindowInfo. The loading and alert dialogs are driven by the view model's
 * baseUiState: helpers such as showLoading, showDialog and showErrorDialog only write into that
 * state, and BaseDialogs reads it back when it recomposes. Because of this, getViewModel must
 * already be usable when the first composition runs after setComposeContent in onCreate. Toasts go
 * through a ViewPostDelayer queue, EventBus registration spans onStart to onStop, and
 * PermissionManager is attached on create and resume so that permission results can be forwarded
 * to it.
 */
package com.velrobex.yunolibrary.ui.base

import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.internal.ads.zq0
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import events.UiEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.AppLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import permissions.PermissionManager
import reporting.ErrorReporter
import queue.ViewPostDelayer
import ui.base.BaseComposeViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

abstract class BaseComposeActivity<V : BaseComposeViewModel<*, *>> : AppCompatActivity(), GeneratedComponentManager<Any> {
    /**
     * What @AndroidEntryPoint's generated base gives each activity: its Hilt component, and view
     * models from the app's ViewModelFactories for `by viewModels()` and hiltViewModel().
     */
    private val activityComponentManager by lazy { ActivityComponentManager(this) }

    /**
     * Hands Hilt the component that ActivityComponentManager creates lazily on the first request.
     */
    override fun generatedComponent(): Any = activityComponentManager.generatedComponent()

    /**
     * Hilt's activity factory wraps the superclass factory, which is passed in as its delegate.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)


    /**
     * Set to the activity itself at the start of onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Created in onCreate, and created on demand by getEventQueue if it is still null.
     */
    private var eventQueue: ViewPostDelayer? = null

    abstract fun getViewModel(): V

    abstract fun setupViewModel()

    /**
     * Open so that a subclass can replace the whole tree; by default both Content and the base
     * dialogs sit under one theme, so the dialogs share its colors and typography.
     */
    open fun setComposeContent() {
        setContent {
            // The ColorScheme comes from getScaffoldState and the Typography from getWindowInfo;
            // shapes keep the enclosing theme's value.
            val scaffoldState = getScaffoldState()
            val windowInfo = getWindowInfo()
            MaterialTheme(
                colorScheme = scaffoldState,
                shapes = MaterialTheme.shapes,
                typography = windowInfo,
            ) {
                Content(getViewModel())
                BaseDialogs()
            }
        }
    }

    /** The loading and message dialogs of the base UI state, shown over the screen's content. */
    @Composable
    fun BaseDialogs() {
        // Reading each state's value here subscribes this composable to it, so flipping a flag in
        // showLoading, hideDialog or setDialogState recomposes and shows or removes the matching
        // dialog.
        val dialogState = getViewModel().baseUiState
        if (dialogState.progressDialogVisibilityState.value) {
            // The empty lambda means a back press or an outside tap cannot close the spinner; only
            // hideLoading clears it.
            DismissDialog(onDismissRequest = {})
        }
        if (dialogState.alertDialogVisibilityState.value) {
            // The three callbacks are the lambdas most recently stored by setDialogState, read at
            // composition time.
            ConfirmationDialog(
                onDismissRequest = extraAction,
                title = dialogState.alertDialogTitleState.value,
                message = dialogState.alertDialogMessageState.value,
                confirmButtonText = dialogState.alertDialogConfirmButtonTextState.value,
                dismissButtonText = dialogState.alertDialogDismissButtonTextState.value,
                onConfirmButtonClick = primaryAction,
                onDismissButtonClick = secondaryAction,
            )
        }
    }

    /**
     * Open so that a subclass can supply its own Typography; by default the surrounding theme's
     * typography is reused unchanged.
     */
    @Composable
    open fun getWindowInfo(): Typography {
        return MaterialTheme.typography
    }

    /**
     * Every subclass must provide the ColorScheme that setComposeContent passes to MaterialTheme.
     */
    @Composable
    abstract fun getScaffoldState(): ColorScheme

    /**
     * Called by restartApp before the main activity is relaunched.
     */
    abstract fun clearSessionData()

    companion object {
        // Passed as the flags argument of hideSoftInputFromWindow, meaning no flags.
        const val ZERO = 0
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so context and the event queue are already set while it
        // runs.
        context = this
        eventQueue = ViewPostDelayer()
        super.onCreate(savedInstanceState)
        // Forces portrait only when R.bool.portrait_only is true, the window is not in
        // multi-window mode, and no portrait variant is already requested. The SDK check
        // short-circuits below API 24, where isInMultiWindowMode does not exist. Example: a
        // requested SCREEN_ORIENTATION_USER_PORTRAIT is kept, while SCREEN_ORIENTATION_UNSPECIFIED
        // becomes SCREEN_ORIENTATION_PORTRAIT.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInMultiWindowMode) &&
            resources.getBoolean(R.bool.portrait_only) &&
            requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT &&
            requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT &&
            requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT &&
            requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        ) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setComposeContent()
        PermissionManager.attach(this)
        // Runs loadItems in lifecycleScope, so it is cancelled when the activity is destroyed;
        // anything it throws reaches exceptionHandler.
        lifecycleScope.launch(exceptionHandler) {
            loadItems(this)
        }
    }

    /**
     * Never returns null, because the queue is created here if onCreate has not yet done so.
     */
    fun getEventQueue(): ViewPostDelayer {
        if (eventQueue == null) eventQueue = ViewPostDelayer()
        return eventQueue!!
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar Up button is routed to onBackPressed and consumed; any other item goes
            // to the superclass.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results that arrive while the activity is finishing or destroyed are not passed on to
        // PermissionManager.
        if (!isFinishing) {
            PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Reports the throwable, then picks the dialog text: the cause's message if it is non-empty,
     * otherwise the throwable's own message, otherwise the generic error_occurred title with an
     * empty body. Example: an exception wrapping a cause with message "timeout" shows the
     * ncutils_error title and "timeout". onDismiss runs after the OK button hides the dialog.
     */
    open fun showErrorDialog(e: Throwable?, onDismiss: (() -> Unit)?) {
        e?.printStackTrace()
        e?.let { ErrorReporter.report(it) }
        if (e != null) {
            when {
                e.cause != null && !TextUtils.isEmpty(e.cause!!.message) -> {
                    showMessageDialog(
                        getString(R.string.ncutils_error),
                        e.cause!!.message,
                        onDismiss,
                    )
                }

                !TextUtils.isEmpty(e.message) -> {
                    showMessageDialog(
                        getString(R.string.ncutils_error),
                        e.message,
                        onDismiss,
                    )
                }

                else -> {
                    showMessageDialog(
                        getString(R.string.error_occurred),
                        "",
                        onDismiss,
                    )
                }
            }
        } else {
            // A null throwable gets the same generic dialog as one that carries no messages.
            showMessageDialog(
                getString(R.string.error_occurred),
                "",
                onDismiss,
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Repeats the attach from onCreate each time the activity returns to the foreground.
        PermissionManager.attach(this)
    }

    final override fun onStart() {
        super.onStart()
        // The isRegistered check keeps EventBus from throwing on a second register of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Counts a destroyed activity as finishing too, so every isFinishing guard in this class also
     * skips work after onDestroy.
     */
    final override fun isFinishing(): Boolean {
        return isDestroyed || super.isFinishing()
    }

    fun finishSafely() {
        if (!isFinishing) finish()
    }

    fun showMessage(@StringRes stringResourceId: Int) {
        if (isFinishing) return
        getEventQueue().post { Toast.makeText(this, stringResourceId, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Only sets the flag; BaseDialogs shows the spinner on its next recomposition.
     */
    fun showLoading() {
        getViewModel().baseUiState.progressDialogVisibilityState.value = true
    }

    fun hideLoading() {
        getViewModel().baseUiState.progressDialogVisibilityState.value = false
    }

    fun showDialog(
        title: String?,
        message: String?,
        confirmText: String?,
        dismissText: String?,
        onConfirm: (() -> Unit)?,
        onDismiss: (() -> Unit)?,
    ) {
        // With dismissable false, back press and outside taps leave the dialog open; only the two
        // buttons close it.
        setDialogState(
            title = title,
            message = message,
            confirmText = confirmText,
            dismissText = dismissText,
            onConfirm = onConfirm,
            onDismiss = onDismiss,
            dismissable = false,
        )
    }

    fun hideDialog() {
        getViewModel().baseUiState.alertDialogVisibilityState.value = false
    }

    /**
     * Null or blank texts are stored as "", and an empty dismiss text makes ConfirmationDialog
     * drop its dismiss button. Each supplied callback is wrapped so the dialog is hidden first and
     * the callback runs after. A null callback only hides the dialog. The visibility flag is set
     * last, once all texts and actions are in place.
     */
    fun setDialogState(
        title: String?,
        message: String?,
        confirmText: String?,
        dismissText: String?,
        onConfirm: (() -> Unit)?,
        onDismiss: (() -> Unit)?,
        dismissable: Boolean,
    ) {
        getViewModel().baseUiState.alertDialogTitleState.value =
            title.let { if (!it.isNullOrBlank()) it else "" }
        getViewModel().baseUiState.alertDialogMessageState.value =
            message.let { if (!it.isNullOrBlank()) it else "" }
        getViewModel().baseUiState.alertDialogConfirmButtonTextState.value =
            confirmText.let { if (!it.isNullOrBlank()) it else "" }
        getViewModel().baseUiState.alertDialogDismissButtonTextState.value =
            dismissText.let { if (!it.isNullOrBlank()) it else "" }
        onConfirm?.let {
            primaryAction = {
                hideDialog()
                it()
            }
        } ?: run { primaryAction = { hideDialog() } }
        // When the dialog is not dismissable, the dismiss request does nothing.
        extraAction = if (dismissable) ({ hideDialog() }) else ({})
        onDismiss?.let {
            secondaryAction = {
                hideDialog()
                it()
            }
        } ?: run { secondaryAction = { hideDialog() } }
        getViewModel().baseUiState.alertDialogVisibilityState.value = true
    }

    // Dialog callbacks: confirm button, dismiss button and dismiss request.
    private var primaryAction: () -> Unit = { hideDialog() }

    private var secondaryAction: () -> Unit = { hideDialog() }

    private var extraAction: () -> Unit = { hideDialog() }

    fun logFirebaseEvent(eventName: String?, event: String) {
        // Forwards this activity and both arguments unchanged to zq0.b.
        zq0.b(this, eventName, event)
    }

    /**
     * An OK-only dialog that, unlike showMessageDialog, can also be closed by back press or an
     * outside tap.
     */
    fun showInfoDialog(title: String?, message: String?) {
        setDialogState(
            title = title,
            message = message,
            confirmText = getString(android.R.string.ok),
            dismissText = "",
            onConfirm = null,
            onDismiss = null,
            dismissable = true,
        )
    }

    /**
    Show a simple dialog with ok button with provided title and message
     */
    fun showMessageDialog(title: String?, message: String?, onConfirm: (() -> Unit)?) {
        // The empty dismissText leaves only the OK button; onConfirm, if given, runs after the
        // dialog is hidden.
        setDialogState(
            title = title,
            message = message,
            confirmText = getString(android.R.string.ok),
            dismissText = "",
            onConfirm = onConfirm,
            onDismiss = null,
            dismissable = false,
        )
    }

    @Subscribe
    fun onEvent(event: UiEvent?) {
        getViewModel()
    }

    private val exceptionHandler = ExceptionLogger()

    open suspend fun loadItems(scope: CoroutineScope?): List<Job> = emptyList()

    /**
     * Takes the first non-null of: the cause's localized message, the cause's message, the
     * throwable's localized message, and its message, then toasts it. Unlike showErrorDialog, an
     * empty but non-null string still wins here. Example: IOException("disk") with no cause toasts
     * "disk". If e is null or every candidate is null, the error_occurred string is shown instead.
     */
    open fun handleError(e: Throwable?) {
        e?.printStackTrace()
        e?.let { ErrorReporter.report(it) }
        e?.let {
            (it.cause?.localizedMessage ?: it.cause?.message) ?: (it.localizedMessage ?: it.message)
        }?.let { message ->
            if (!isFinishing) {
                getEventQueue().post { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
            }
        } ?: run {
            showMessage(R.string.error_occurred)
        }
    }

    fun openUrl(url: String) {
        val s = if (!url.startsWith("http://") && !url.startsWith("https://")) {
            "http://$url"
        } else {
            url
        }
        startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(s) })
    }

    fun restartApp() {
        val context = context
        // Session data is cleared before Main2Activity is started. CLEAR_TASK with NEW_TASK starts
        // it in a fresh task, and finishAffinity closes this activity and those below it that
        // share its affinity.
        clearSessionData()
        val intent = Intent(context, Main2Activity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finishAffinity()
    }

    /**
    Shows a message on this activity
     */
    fun showMessage(message: String?) {
        if (isFinishing) return
        getEventQueue().post { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
    }

    fun hideKeyboard() {
        val view = currentFocus
        // Does nothing when no view has focus, because the window token is taken from the focused
        // view.
        if (view != null) {
            val inputMethodManager: InputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, ZERO)
        }
    }

    /**
     * Used as the context of the loadItems coroutine; an uncaught exception there ends only in a
     * debug log line instead of crashing the app.
     */
    class ExceptionLogger : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AppLogger.debug("Handle $exception in CoroutineExceptionHandler")
        }
    }

    /**
     * Each subclass draws its screen here and receives the view model that getViewModel returns.
     */
    @Composable
    abstract fun Content(
        viewModel: BaseComposeViewModel<*, *>,
    )

    @Composable
    fun DismissDialog(
        onDismissRequest: () -> Unit,
    ) {
        // A modal dialog holding only a spinner; BaseDialogs passes it an empty dismiss request.
        Dialog(onDismissRequest = onDismissRequest) {
            CircularProgressIndicator()
        }
    }

    @Composable
    fun ConfirmationDialog(
        onDismissRequest: () -> Unit,
        title: String,
        message: String,
        confirmButtonText: String,
        dismissButtonText: String?,
        onConfirmButtonClick: () -> Unit,
        onDismissButtonClick: () -> Unit,
    ) {
        // A null or blank dismiss label yields an AlertDialog with only the confirm button, which
        // is how showInfoDialog and showMessageDialog end up with a single OK button.
        if (dismissButtonText != null && dismissButtonText.isNotBlank()) {
            AlertDialog(
                onDismissRequest = onDismissRequest,
                confirmButton = {
                    TextButton(
                        onClick = onConfirmButtonClick,
                    ) { Text(confirmButtonText) }
                },
                dismissButton = {
                    TextButton(
                        onClick = onDismissButtonClick,
                    ) { Text(dismissButtonText) }
                },
                title = { Text(title) },
                text = { Text(message) },
            )
        } else {
            AlertDialog(
                onDismissRequest = onDismissRequest,
                confirmButton = {
                    TextButton(onClick = onConfirmButtonClick) {
                        Text(confirmButtonText)
                    }
                },
                title = { Text(title) },
                text = { Text(message) },
            )
        }
    }
}
