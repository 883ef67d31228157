/*
 * Acts as a suspend block for a composition effect that starts the home data load. It logs, then
 * launches LoadDataCoroutine on the view model's scope with Dispatchers.IO. Because launch returns
 * at once, isLoaded turns true as soon as the load starts, not when it finishes. The work also
 * outlives the calling scope, since it belongs to the view model.
 */
package app.main.actions

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import logging.AppLogger
import app.main.continuation.LoadDataCoroutine
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class HomeLaunchedEffect(
    private val viewModel: Main2ViewModel,
    private val isLoaded: MutableState<Boolean>,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AppLogger.debug("HomePage LaunchedEffect")
        viewModel.viewModelScope.launch(Dispatchers.IO, block = LoadDataCoroutine(viewModel))
        isLoaded.value = true
    }
}
