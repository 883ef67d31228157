package settingsmodel

import androidx.compose.runtime.Composable

/** The main settings list: titled categories of rows that act when tapped. */
sealed class SettingsListItem {
    class Category(
        val title: String,
        val entries: List<Entry>,
    ) : SettingsListItem()

    sealed class Entry : SettingsListItem() {
        /** A row with a title, an optional subtitle and leading icon; highlighted rows stand out. */
        class Text(
            val title: String,
            val subtitle: String? = null,
            val icon: (@Composable () -> Unit)? = null,
            val highlighted: Boolean = false,
            val onClick: () -> Unit,
        ) : Entry()
    }
}
