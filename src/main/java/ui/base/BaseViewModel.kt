/*
 * Holds per-screen flags as ObservableBoolean instances that data binding layouts can observe, a
 * CompositeDisposable for Rx subscriptions, and string lookups through the DataManager's
 * application context. The setters write the private flags, and the public getters return those
 * same instances.
 */
package ui.base

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import app.datamanager.DataManager
import io.reactivex.disposables.CompositeDisposable
import rx.SchedulerProvider

/**
 * Base class for ViewModels supporting Data Binding and so on
 */
abstract class BaseViewModel<M : DataManager, N>(
    val dataManager: M,
    val schedulerProvider: SchedulerProvider
) : ViewModel() {

    private val _isLoading = ObservableBoolean(false)
    private val _isError = ObservableBoolean(false)
    private val _isContentVisible = ObservableBoolean(false)
    /**
     * Collects subscriptions that subclasses add; all of them are disposed together in onCleared.
     */
    protected val disposables = CompositeDisposable()
    @JvmField
    var navigator: N? = null
    val isLoading: ObservableBoolean get() = _isLoading
    val isError: ObservableBoolean get() = _isError
    val isContentVisible: ObservableBoolean get() = _isContentVisible
    val compositeDisposable: CompositeDisposable get() = disposables

    /**
     * Final so no subclass can skip disposal; once disposed, a CompositeDisposable also disposes
     * anything added to it afterwards.
     */
    public final override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    val applicationContext: Context
        get() = dataManager.applicationContext

    fun getStringRes(resId: Int) = dataManager.applicationContext.getString(resId)
    /**
     * formatArgs are spread into getString, so they fill the resource's format placeholders in
     * order.
     */
    fun getFormattedString(resId: Int, vararg formatArgs: Any): String {
        return dataManager.applicationContext.getString(resId, *formatArgs)
    }

    fun setError(isError: Boolean) {
        _isError.set(isError)
    }

    fun setLoading(loading: Boolean) {
        _isLoading.set(loading)
    }

    fun setContentVisible(visible: Boolean) {
        _isContentVisible.set(visible)
    }

}
