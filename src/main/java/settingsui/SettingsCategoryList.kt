/*
 * Draws the main settings list as one scrolling column: each category's title as a heading, then
 * one tappable row per entry, laid out through ListItemLayout.layoutItem. Highlighted rows get a
 * bold title in the primary colour.
 */
package settingsui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.prefs.ui.ListItemLayout
import settingsmodel.SettingsListItem

/**
 * The categories in order, each a heading over its rows. On a large screen (screenSize 3 or
 * more, the Configuration.SCREENLAYOUT_SIZE_* scale) the list is held to a readable width.
 */
@Composable
fun SettingsCategoryList(categories: List<SettingsListItem.Category>, screenSize: Int) {
    // For example, screenSize 3 or 4 caps the column at 600dp, while 1 or 2 lets it fill the
    // width.
    val width = if (screenSize >= 3) Modifier.widthIn(max = 600.dp) else Modifier.fillMaxWidth()
    // The width modifier comes before the scroll, so the cap applies to the scrolling column
    // itself.
    Column(modifier = width.verticalScroll(rememberScrollState())) {
        categories.forEach { category ->
            Text(
                text = category.title,
                style = MaterialTheme.typography.titleSmall,
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.padding(start = ListItemLayout.StartPadding, top = 16.dp, bottom = 8.dp),
            )
            category.entries.forEach { entry ->
                when (entry) {
                    is SettingsListItem.Entry.Text -> ListItemLayout.layoutItem(
                        modifier = Modifier.fillMaxWidth().clickable(onClick = entry.onClick),
                        leading = entry.icon,
                        text = {
                            Column(modifier = Modifier.padding(vertical = ListItemLayout.VerticalPadding)) {
                                // A null fontWeight keeps the weight of bodyLarge for ordinary
                                // rows; a highlighted row gets bold text in the primary colour,
                                // others get onSurface.
                                Text(
                                    text = entry.title,
                                    style = MaterialTheme.typography.bodyLarge,
                                    fontWeight = if (entry.highlighted) FontWeight.Bold else null,
                                    color = if (entry.highlighted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                                )
                                // A null or empty subtitle draws no second line, so the row holds
                                // only the title.
                                if (!entry.subtitle.isNullOrEmpty()) {
                                    Text(text = entry.subtitle, style = MaterialTheme.typography.bodyMedium)
                                }
                            }
                        },
                    )
                }
            }
        }
    }
}
