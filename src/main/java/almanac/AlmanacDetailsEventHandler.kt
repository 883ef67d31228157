package almanac

import com.velrobex.yunocalendar.revamp.ui.almanac.details.AlmanacDetailsViewModel

/**
 * The almanac details dialog's clicks: closing it, and opening the text of its description.
 */
class AlmanacDetailsEventHandler(private val viewModel: AlmanacDetailsViewModel) {
    fun onCloseClick() {
        viewModel.navigator?.onDismiss()
    }

    fun onDescriptionClick() {
        viewModel.navigator?.onSubmit(viewModel.uiState.title, viewModel.uiState.description)
    }
}
