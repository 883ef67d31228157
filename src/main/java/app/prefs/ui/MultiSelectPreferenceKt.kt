/*
 * Shows a multi-choice preference as a row that summarises the chosen labels; clicking the row
 * opens a dialog with one checkbox per option. The caller owns the selection. Each checkbox or row
 * tap builds the new set through ValueToggleAction and reports it at once through onValuesChange.
 * The OK button only closes the dialog. A local remembered flag holds whether the dialog is open,
 * and the row click, dismiss and confirm handlers all share it.
 */
package app.prefs.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import app.prefs.model.PreferenceItem

@Composable
public fun MultiSelectPreference(
    preference: PreferenceItem.ChoicePreference.MultiSelectPreference,
    values: Set<String>,
    onValuesChange: (Set<String>) -> Unit
) {
    // Whether the dialog is open; it starts false.
    val (expanded, setExpanded) = remember { mutableStateOf(false) }
    // Shows at most three of the selected labels
    val displayText = preference.options
        .filterKeys { it in values }
        .values
        .joinToString(", ", limit = 3)
        .takeIf { it.isNotBlank() }
    
    // With labels A, B, C and D selected, the summary reads "A, B, C, ...". With none selected it
    // is null. The click lambda is remembered again whenever expanded changes, so it always flips
    // the current value.
    PreferenceRow(
        preference,
        displayText,
        remember(setExpanded, expanded) { { setExpanded(!expanded) } }
    )
    
    if (expanded) {
        // The dialog is composed only while expanded is true, so dismissing it or pressing OK sets
        // the flag to false and hides it.
        AlertDialog(
            onDismissRequest = remember(setExpanded, expanded) { { setExpanded(!expanded) } },
            confirmButton = {
                val onConfirm = remember(setExpanded, expanded) { OnToggleAction(setExpanded, expanded) }
                TextButton(
                    onClick = onConfirm,
                    colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.onSurface)
                ) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            title = {
                Text(preference.title)
            },
            text = {
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                        .verticalScroll(rememberScrollState())
                ) {
                    // Rows follow the options map's order. Each row reads its checked state from
                    // values, so a box changes only after the caller passes in a new set.
                    preference.options.entries.forEach { entry ->
                        val isChecked = values.contains(entry.key)
                        // With values {"a"}, tapping the unchecked option "b" reports {"a", "b"},
                        // and tapping "a" reports an empty set.
                        val toggle = ValueToggleAction(isChecked, values, entry, onValuesChange)
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .selectable(selected = isChecked, onClick = remember(toggle) { RowClickAction(toggle) })
                                .padding(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // CheckedChangeAction drops the Boolean the Checkbox supplies, so the
                            // row and the box both toggle from the captured isChecked.
                            Checkbox(
                                checked = isChecked,
                                onCheckedChange = remember(toggle) { CheckedChangeAction(toggle) }
                            )
                            Text(
                                text = entry.value,
                                modifier = Modifier.padding(start = 16.dp),
                                style = MaterialTheme.typography.bodyLarge
                            )
                        }
                    }
                }
            },
            properties = DialogProperties(
                usePlatformDefaultWidth = true
            )
        )
    }
}
