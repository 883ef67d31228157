/*
 * Placeholder composables for a content area. `EmptyContent` shows the fixed years-tab empty
 * message. `ErrorContent` shows a message over an action button whose label and click the caller
 * supplies.
 */
package app.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.home.UiText
import com.velrobex.thailandcalendar.R

@Composable
fun EmptyContent(modifier: Modifier) {
    // The box centres the message both horizontally and vertically within the caller's area.
    Box(modifier, contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.years_tab_empty), Modifier.padding(16.dp), textAlign = TextAlign.Center)
    }
}

@Composable
fun ErrorContent(modifier: Modifier, message: UiText?, actionLabel: UiText, onAction: () -> Unit) {
    // This column centres only horizontally, so the error content sits at the top of the area.
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // A null message falls back to the generic `error_occurred` string.
        Text(
            message?.resolve() ?: stringResource(R.string.error_occurred),
            Modifier.padding(16.dp),
            textAlign = TextAlign.Center
        )
        TextButton(onClick = onAction) { Text(actionLabel.resolve()) }
    }
}
