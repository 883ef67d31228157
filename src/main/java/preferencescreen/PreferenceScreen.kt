/*
 * Renders settings rows from preference descriptions, each backed by a key in a Preferences
 * DataStore. The main PreferenceScreen collects the store as Compose state, so every stored change
 * recomposes the rows. It hands each row one shared write function, which launches an edit in a
 * coroutine scope tied to the screen. The category overload only converts reminder entries into
 * groups and delegates. Preference picks the widget for each item kind, and valueOf resolves each
 * shown value from the current snapshot.
 */
package preferencescreen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import app.prefs.model.PreferenceItem
import app.prefs.ui.ListItemLayout
import app.prefs.ui.MultiSelectPreference
import app.prefs.ui.PreferenceRow
import kotlinx.coroutines.launch
import preferenceitems.PreferenceEntry
import preferencerequest.PreferenceRequest

/**
 * Draws the groups in order, each preference showing the value stored under its key in dataStore
 * (its default while none is stored) and writing the value the user picks back there.
 */
@Composable
fun PreferenceScreen(
    items: List<PreferenceItem>,
    dataStore: DataStore<Preferences>,
) {
    // Starting from emptyPreferences makes the first frame show every default through valueOf
    // until the store's first emission arrives; e.g. a switch defaulting to true is drawn on, then
    // redrawn off if false is stored.
    val preferences by dataStore.data.collectAsState(initial = emptyPreferences())
    // Every write is launched in this scope, which Compose cancels when the screen leaves the
    // composition.
    val scope = rememberCoroutineScope()
    // One write serves every row. The key is taken erased so switches, lists and pickers can share
    // it, and each caller passes its own request's key with a value of that request's type.
    val write: (Preferences.Key<*>, Any) -> Unit = { key, value ->
        scope.launch {
            // The edit only changes the store; the rows update when the new data flows back
            // through collectAsState, not from any local copy.
            dataStore.edit {
                // The cast lets the erased key accept the value; nothing here checks that the
                // value matches the key's type.
                @Suppress("UNCHECKED_CAST")
                it[key as Preferences.Key<Any>] = value
            }
        }
    }
    // The whole list is one scrolling column, so every row is composed at once rather than lazily.
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        // Items are drawn in list order: a group draws its heading and then its preferences, while
        // a bare preference is drawn with no heading.
        items.forEach { item ->
            when (item) {
                is PreferenceItem.PreferenceGroup -> {
                    Text(
                        text = item.title,
                        style = MaterialTheme.typography.titleSmall,
                        color = MaterialTheme.colorScheme.primary,
                        modifier = Modifier.padding(
                            start = ListItemLayout.StartPadding,
                            top = ListItemLayout.HorizontalPadding,
                            bottom = ListItemLayout.VerticalPadding,
                        ),
                    )
                    // Each child row reads the same snapshot and shares the same write, so a group
                    // keeps no state of its own.
                    item.preferenceItems.forEach { Preference(it, preferences, write) }
                }
                is PreferenceItem.Preference -> Preference(item, preferences, write)
            }
        }
    }
}

/**
 * The reminder settings' categories, drawn as groups of the same preferences.
 */
@JvmName("CategoryPreferenceScreen")
@Composable
fun PreferenceScreen(
    items: List<PreferenceEntry.Category>,
    dataStore: DataStore<Preferences>,
) {
    // Each category becomes a group with the same title and its items in the same order. The
    // @JvmName above keeps this overload apart from the general one, since both erase to the same
    // JVM signature.
    PreferenceScreen(
        items = items.map { category ->
            PreferenceItem.PreferenceGroup(
                category.title,
                category.items.map {
                    // Both kinds keep the entry's request, so the row reads and writes the same
                    // key; a number picker also carries its values.
                    when (it) {
                        is PreferenceEntry.Item.SwitcherItem ->
                            PreferenceItem.Preference.SwitchPreference(it.request, it.title, it.subtitle)
                        is PreferenceEntry.Item.NumberPickerItem ->
                            PreferenceItem.ChoicePreference.MultiSelectPreference(
                                it.request, it.title, it.subtitle, it.values,
                            )
                    }
                },
            )
        },
        dataStore = dataStore,
    )
}

/**
 * The stored value wins whenever the key is present; e.g. a Boolean request defaulting to false
 * with nothing stored yields false.
 */
private fun <T> Preferences.valueOf(request: PreferenceRequest<T>): T = this[request.key] ?: request.defaultValue

@Composable
private fun Preference(
    preference: PreferenceItem.Preference,
    preferences: Preferences,
    write: (Preferences.Key<*>, Any) -> Unit,
) {
    // A text preference never touches the store; tapping it only runs its own onClick.
    when (preference) {
        is PreferenceItem.Preference.SwitchPreference -> {
            val checked = preferences.valueOf(preference.request)
            // Tapping the row writes the negation of the value shown, e.g. shown false writes
            // true. The Switch is controlled by checked, so it flips only after the store emits
            // the new value.
            PreferenceRow(preference, null, { write(preference.request.key, !checked) }) {
                Switch(checked = checked, onCheckedChange = { write(preference.request.key, it) })
            }
        }
        is PreferenceItem.Preference.ListPreference -> ListPreference(preference, preferences, write)
        is PreferenceItem.Preference.TextPreference -> PreferenceRow(preference, null, preference.onClick)
        is PreferenceItem.ChoicePreference.MultiSelectPreference -> MultiSelectPreference(
            preference,
            preferences.valueOf(preference.request),
        ) { write(preference.request.key, it) }
    }
}

/**
 * Shows the chosen value's label; a tap opens the choices, and picking one stores it and closes.
 */
@Composable
private fun ListPreference(
    preference: PreferenceItem.Preference.ListPreference,
    preferences: Preferences,
    write: (Preferences.Key<*>, Any) -> Unit,
) {
    // The stored value, or its default, is also the key looked up in entries to get the label the
    // row shows.
    val value = preferences.valueOf(preference.request)
    // remember keeps the open state across recompositions but not across a configuration change.
    var expanded by remember { mutableStateOf(false) }
    PreferenceRow(preference, preference.entries[value], { expanded = true })
    if (expanded) {
        // The dialog exists only while expanded. Cancel, back or an outside tap close it without
        // writing; only picking an entry writes.
        AlertDialog(
            onDismissRequest = { expanded = false },
            confirmButton = {
                TextButton(onClick = { expanded = false }) { Text(stringResource(android.R.string.cancel)) }
            },
            title = { Text(preference.title) },
            text = {
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    // The row and its radio button share choose, so tapping either writes that
                    // entry's key and closes the dialog.
                    preference.entries.forEach { entry ->
                        val choose = {
                            write(preference.request.key, entry.key)
                            expanded = false
                        }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .selectable(selected = entry.key == value, onClick = choose)
                                .padding(4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Selection compares each entry with the stored value, so the checked
                            // radio reflects the store, not the last tap.
                            RadioButton(selected = entry.key == value, onClick = choose)
                            Text(text = entry.value, modifier = Modifier.padding(start = 16.dp))
                        }
                    }
                }
            },
        )
    }
}
