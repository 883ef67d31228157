/*
 * Shares the dialog button labels, each showing a localized text from string resources.
 */
package app.calendar.celldetails

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.velrobex.thailandcalendar.R

object DialogButtonLabels {
    /**
     * The RowScope receiver matches the Material3 button content slot, so this can be passed
     * directly as a button's content.
     */
    val okButtonLabel: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text(
            stringResource(R.string.ok)
        )
    }

    val cancelButtonLabel: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text(
            stringResource(R.string.cancel)
        )
    }
}
