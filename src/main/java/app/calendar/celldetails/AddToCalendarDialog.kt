/*
 * Shows a confirm dialog that asks whether to add one CalvoRio item to the calendar, driven by a
 * prompt state that is either hidden or shown. Every slot (confirm, dismiss, title, text) switches
 * on that state and draws nothing when it is hidden. When it is shown, confirm returns the item
 * through CalvoRioClickAction, and cancel and outside dismiss report through their own callbacks.
 */
package app.calendar.celldetails

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp.AddCalvoRioItemPromptState
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp.AddCalvoRioItemPromptState.AddCalvoRioItemHidden
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp.AddCalvoRioItemPromptState.Shown

/**
 * The dialog never changes uiState itself, so it only closes or empties when the caller updates
 * the state after one of the callbacks fires.
 */
@Composable
fun AddToCalendarDialog(
    uiState: AddCalvoRioItemPromptState,
    onDismissRequest: () -> Unit,
    onConfirmClick: (CalvoRioItem) -> Unit,
    onCancelClick: () -> Unit
) {
    // AlertDialog is composed for both states, and onDismissRequest, which covers back press or a
    // tap outside, stays separate from onCancelClick.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            when (uiState) {
                is AddCalvoRioItemHidden -> Unit
                is Shown -> {
                    // This branch has already matched AddCalvoRioItemShown, so the cast in
                    // CalvoRioClickAction succeeds. The confirm callback receives that state's
                    // item.
                    TextButton(onClick = CalvoRioClickAction(onConfirmClick, uiState)) {
                        // The label is the platform's own OK string, so it follows the system
                        // locale without an app resource.
                        Text(text = stringResource(android.R.string.ok))
                    }
                }
            }
        },
        dismissButton = {
            when (uiState) {
                is AddCalvoRioItemHidden -> Unit
                is Shown -> {
                    TextButton(onClick = onCancelClick) {
                        Text(text = stringResource(android.R.string.cancel))
                    }
                }
            }
        },
        title = {
            when (uiState) {
                is AddCalvoRioItemHidden -> Unit
                is Shown -> {
                    Text(
                        text = stringResource(R.string.add_to_calendar_title),
                        style = MaterialTheme.typography.titleLarge
                    )
                }
            }
        },
        text = {
            when (uiState) {
                is AddCalvoRioItemHidden -> Unit
                is Shown -> {
                    // The item's title is passed as the format argument to the
                    // add_to_calendar_message resource, so it lands in that string's placeholder.
                    Text(
                        text = stringResource(
                            R.string.add_to_calendar_message,
                            uiState.data.title
                        ),
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
        }
    )
}
