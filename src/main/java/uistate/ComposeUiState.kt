package uistate

import app.ui.home.UiText

/** The state of a screen that loads one piece of content: loading, the content, or an error. */
sealed interface ComposeUiState {
    object Loading : ComposeUiState
    data class Content<T>(val data: T) : ComposeUiState
    data class Error(val message: UiText) : ComposeUiState
}
