/*
 * Draws the string with Material 3 Text in the current theme's error colour and small body style,
 * padded 4 dp on every side.
 */
package uitext

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A one-line message in the theme's error colour. */
@Composable
fun ErrorMessageView(message: String) {
    Text(
        text = message,
        modifier = Modifier.padding(4.dp),
        color = MaterialTheme.colorScheme.error,
        style = MaterialTheme.typography.bodySmall,
    )
}
