package preferenceitems

import preferencerequest.PreferenceRequest

/**
 * The reminder settings' rows: categories of items, drawn by preferencescreen.PreferenceScreen.
 */
sealed class PreferenceEntry {
    class Category(
        val title: String,
        val items: List<Item>,
    ) : PreferenceEntry()

    sealed class Item(
        val title: String,
        val subtitle: String,
    ) : PreferenceEntry() {
        class SwitcherItem(
            val request: PreferenceRequest<Boolean>,
            title: String,
            subtitle: String = "",
        ) : Item(title, subtitle)

        /** Numbers of days to choose any of; values maps each stored value to its label. */
        class NumberPickerItem(
            val request: PreferenceRequest<Set<String>>,
            val values: Map<String, String>,
            title: String,
            subtitle: String = "",
        ) : Item(title, subtitle)
    }
}
