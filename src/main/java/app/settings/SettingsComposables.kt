/*
 * Supplies ready-made composable slots for the settings top app bar: a title, a back arrow and an
 * empty actions row. The title and arrow use the theme's secondary text color.
 */
package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppTheme
import com.velrobex.thailandcalendar.R

object SettingsComposables {

    /**
     * Because these are held in an object, the same lambda instances are reused wherever they are
     * passed as slot parameters.
     */
    val settingsTitleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.calendar_settings),
            color = AppTheme.secondaryTextColor
        )
    }

    val backButtonLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            tint = AppTheme.secondaryTextColor
        )
    }

    // Top app bar actions; the settings screen shows none.
    val topAppBarLambda: @Composable RowScope.() -> Unit = {
    }
}
