/*
 * Exposes the sign-in button's label content as a public RowScope composable.
 */
package app.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object SignInButtonHolder
{
    val SignInButton: @Composable RowScope.() -> Unit = SignInButtonLambda
}
