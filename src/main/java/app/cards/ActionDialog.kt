/*
 * Shows a modal list of choices as a Compose dialog: a title line, then one full-width text button
 * per label in list order, then a bottom gap. The caller handles both outcomes. A button press
 * only passes the label's position to onActionSelected, and a tap outside only calls
 * onDismissRequest. Nothing here changes state or closes the dialog, so the caller must stop
 * composing showActionDialog to hide it.
 */
package app.cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.ui.home.UiText

object ActionDialog {
    /**
     * A dialog holding the title and one text button per label (ActionListContent and
     * LabelButtonContent in plain form); choosing a button reports its index.
     */
    @Composable
    fun showActionDialog(
        title: UiText,
        actionLabels: List<UiText>,
        onActionSelected: Function1<Int, Unit>,
        onDismissRequest: Function0<Unit>,
    ) {
        Dialog(onDismissRequest = onDismissRequest) {
            // wrapContentHeight on the surface and the column lets the dialog grow with the number
            // of labels instead of taking a fixed height.
            Surface(modifier = Modifier.fillMaxWidth().wrapContentHeight(), shape = RoundedCornerShape(4)) {
                Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                    Text(
                        text = title.resolve(),
                        modifier = Modifier.padding(16.dp, 16.dp),
                        style = MaterialTheme.typography.titleSmall.copy(color = MaterialTheme.colorScheme.onSurface)
                    )
                    // The index is the label's position in actionLabels, so with labels [Copy,
                    // Share] a press on Share calls onActionSelected(1); an empty list leaves only
                    // the title and the spacer.
                    actionLabels.forEachIndexed { index, label ->
                        TextButton(onClick = { onActionSelected(index) }, modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                            Text(
                                text = label.resolve(),
                                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(32.dp, 8.dp),
                                textAlign = TextAlign.Start,
                                style = MaterialTheme.typography.labelLarge.copy(color = MaterialTheme.colorScheme.onSurface)
                            )
                        }
                    }
                    // This gap keeps the last button off the lower edge of the surface.
                    Spacer(modifier = Modifier.fillMaxWidth().height(8.dp))
                }
            }
        }
    }
}
