package app.ui.theme

import o0.x0_2

/**
 * An empty disposable.
 */
class EmptyDisposable : x0_2 {
    /**
     * Does nothing, so disposing the effect leaves the status bar colour as last set.
     */
    override fun j() {
    }

}
