/*
 * Draws one settings row with ListItemLayout.layoutItem. The text slot stacks the title over an
 * optional summary line, and the trailing control goes to the layout's own trailing slot. The
 * clickable modifier spans the full width, so taps on the row's padding also run onClick.
 */
package app.prefs.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.prefs.model.PreferenceItem

/**
 * One preference: its title, the summary given (else its own), and an optional trailing control.
 * A tap anywhere on the row runs onClick.
 */
@Composable
fun PreferenceRow(
    preference: PreferenceItem.Preference,
    summary: String?,
    onClick: () -> Unit,
    trailing: (@Composable () -> Unit)? = null,
) {
    // A non-null summary wins even when it is empty: passing "" hides the summary line instead of
    // showing the preference's own.
    val shownSummary = summary ?: preference.summary
    ListItemLayout.layoutItem(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        text = {
            Column(modifier = Modifier.padding(vertical = ListItemLayout.VerticalPadding)) {
                Text(text = preference.title, style = MaterialTheme.typography.bodyLarge)
                if (shownSummary.isNotEmpty()) {
                    Text(text = shownSummary, style = MaterialTheme.typography.bodyMedium)
                }
            }
        },
        trailing = trailing,
    )
}
