package app.prefs.model

import preferencerequest.PreferenceRequest

/**
 * The rows of a settings screen drawn by preferencescreen.PreferenceScreen: titled groups of
 * preferences, each preference reading and writing its own key.
 */
sealed class PreferenceItem {
    sealed class Preference(
        val title: String,
        val summary: String,
    ) : PreferenceItem() {
        class SwitchPreference(
            val request: PreferenceRequest<Boolean>,
            title: String,
            summary: String = "",
        ) : Preference(title, summary)

        /** entries maps each stored value to the label shown for it. */
        class ListPreference(
            val request: PreferenceRequest<String>,
            title: String,
            summary: String = "",
            val entries: Map<String, String>,
        ) : Preference(title, summary)

        /** A row that stores nothing and runs onClick when tapped. */
        class TextPreference(
            title: String,
            summary: String = "",
            val onClick: () -> Unit,
        ) : Preference(title, summary)
    }

    sealed class ChoicePreference(
        title: String,
        summary: String,
    ) : Preference(title, summary) {
        /** options maps each stored value to its label; any number of them can be chosen. */
        class MultiSelectPreference(
            val request: PreferenceRequest<Set<String>>,
            title: String,
            summary: String = "",
            val options: Map<String, String>,
        ) : ChoicePreference(title, summary)
    }

    class PreferenceGroup(
        val title: String,
        val preferenceItems: List<Preference>,
    ) : PreferenceItem()
}
