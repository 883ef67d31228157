package ui.base

import androidx.annotation.StringRes
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.datamanager.DataManager

abstract class BaseComposeViewModel<M : DataManager, N : BaseView>(
    val dataManager: M,
) : ViewModel() {

    /**
     * Must be assigned before first use, or lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: N

    /** Whether a view has been attached yet. */
    fun hasView(): Boolean = this::view.isInitialized

    init {
        // Two boolean states are created here but not kept.
        mutableStateOf(false)
        mutableStateOf(false)
    }

    /**
     * Created once per view model, so it outlives activity recreation along with the view model.
     */
    val baseUiState: BaseComposeUiState = BaseComposeUiState()

    fun getString2(@StringRes resId: Int): String {
        return dataManager.applicationContext.getString(resId)
    }
}
