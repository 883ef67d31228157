/*
 * A text button that shows an icon and a label in a row, laid out in the direction the caller
 * passes.
 */
package common

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

/**
 * A month arrow under the grid: the icon beside its label. Rtl puts the icon after the label.
 */
@Composable
fun NavigateButton(
    layoutDirection: LayoutDirection = LayoutDirection.Ltr,
    icon: ImageVector,
    text: String,
    contentDescription: String,
    onClick: () -> Unit,
) {
    // The direction provided here replaces the surrounding one inside the button, so the default
    // Ltr keeps the icon first even in a right-to-left locale.
    CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
        TextButton(onClick = onClick) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The icon comes first in code, so it sits at the start of the row in either
                // direction.
                Icon(imageVector = icon, contentDescription = contentDescription)
                Text(text = text)
            }
        }
    }
}
