/*
 * Holds the home settings top bar's slot contents as composable lambdas, so the screen can pass
 * them into its bar as plain values.
 */
package pq

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.velrobex.thailandcalendar.R

/** The home settings top bar's slots: its title, no actions, and the back arrow. */
object HomeSettingsComposables {
    val titleContent: @Composable () -> Unit = { Text(text = stringResource(R.string.home_screen_settings)) }

    /**
     * This lambda is empty, so the bar shows no action buttons.
     */
    val actionsContent: @Composable RowScope.() -> Unit = {}

    /**
     * The arrow carries a content description for screen readers; the click is handled by whatever
     * places it.
     */
    val backIconContent: @Composable () -> Unit = {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.history_menu_action_back))
    }
}
