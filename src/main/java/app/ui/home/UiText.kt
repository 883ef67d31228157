/*
 * Holds UI text as either a literal string or a string resource with format arguments, and
 * resolves it to a String during composition.
 */
package app.ui.home

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

sealed class UiText {
    data class DynamicString(val value: String) : UiText()
    class ResourceText(
        @StringRes val resId: Int,
        vararg val args: Any
    ) : UiText()

    /**
     * This can only be called from a composable, because resource text is looked up with
     * stringResource.
     */
    @Composable
    fun resolve(): String = when (this) {
        is DynamicString -> value
        is ResourceText -> stringResource(resId, *args)
    }
}
