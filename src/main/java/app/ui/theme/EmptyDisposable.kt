/*
 * An empty dispose result, returned by AppTheme's status bar effect.
 */
package app.ui.theme

import androidx.compose.runtime.DisposableEffectResult

/**
 * An empty disposable.
 */
class EmptyDisposable : DisposableEffectResult {
    override fun dispose() {
    }

}
