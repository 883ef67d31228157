/*
 * Base for activities without data binding or a view model. onCreate applies the same portrait
 * rule as BaseActivity and registers with PermissionManager. It then launches
 * NonMvvmStateFlowsSubscriber under a logging exception handler and builds a progress dialog,
 * which onDestroy dismisses. It sets no content view itself. EventBus registration spans onStart
 * to onStop, and isFinishing also reports true after destroy, which gates permission results.
 */
package com.velrobex.yunolibrary.ui.base

import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.velrobex.thailandcalendar.R
import ui.base.NonMvvmStateFlowsSubscriber
import events.UiEvent
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.AppLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import permissions.PermissionManager

/**
 * Base class for Activities without a view model
 */
abstract class BaseNonMvvmActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    /**
     * What @AndroidEntryPoint's generated base gives each activity: its Hilt component, and view
     * models from the app's ViewModelFactories for `by viewModels()` and hiltViewModel().
     */
    private val activityComponentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = activityComponentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)


    /**
     * Set to this in onCreate and used as the ProgressDialog's Context.
     */
    var self: BaseNonMvvmActivity? = null
    var loadingDialog: ProgressDialog? = null

    /**
     * Logs uncaught exceptions from coroutines launched with it via AppLogger instead of letting
     * them crash the app.
     */
    class NonMvvmCoroutineErrorLogger :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {

            AppLogger.log(
                "Handle $exception in CoroutineExceptionHandler",
            )
        }
    }

    val exceptionHandler = NonMvvmCoroutineErrorLogger()

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Multi-window keeps whatever orientation the system gives. Otherwise, with
        // R.bool.portrait_only true, a landscape or unspecified request becomes plain portrait,
        // and the other portrait variants are kept.
        if (Build.VERSION.SDK_INT >= 24 && isInMultiWindowMode ) {
            // Skip orientation check, follow multi window config
        } else if (resources.getBoolean(R.bool.portrait_only)) {
            if (
                requestedOrientation != SCREEN_ORIENTATION_PORTRAIT &&
                requestedOrientation != SCREEN_ORIENTATION_REVERSE_PORTRAIT &&
                requestedOrientation != SCREEN_ORIENTATION_USER_PORTRAIT &&
                requestedOrientation != SCREEN_ORIENTATION_SENSOR_PORTRAIT
            )
                requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }
        PermissionManager.instance.setActivity(this)
        self = this

        // Invokes the subscriber object as a function inside lifecycleScope, so it stops when the
        // activity is destroyed.
        lifecycleScope.launch(exceptionHandler) {
            NonMvvmStateFlowsSubscriber(this@BaseNonMvvmActivity)()
        }

        // Initialise ProgressDialog
        loadingDialog = ProgressDialog(self)
        // The dialog is only configured here; nothing in this class shows it.
        loadingDialog!!.setTitle(R.string.loading)
        loadingDialog!!.setMessage(getString(R.string.please_wait))
    }

    /**
     * Counts a destroyed activity as finishing; final so subclasses cannot change the rule.
     */
    final override fun isFinishing(): Boolean {
        return isDestroyed || super.isFinishing()
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog window does not outlive the activity.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
        super.onDestroy()
    }

    /**
     * Permission results are forwarded to PermissionManager only while the activity is neither
     * finishing nor destroyed.
     */
    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (!isFinishing) {
            PermissionManager.instance.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        // Keeps PermissionManager pointed at whichever activity resumed last.
        PermissionManager.instance.setActivity(this)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Home/up acts as back, and the event is consumed.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // The guards avoid double registration, which EventBus rejects with an exception.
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

    @Subscribe
    fun onEvent(uiEvent: UiEvent?) {
    }

    /**
     * Default returns no jobs; subclasses may override it to launch work in the scope and return
     * its jobs.
     */
    open suspend fun fetchItems(scope: CoroutineScope): List<Job> {
        return emptyList()
    }
}
