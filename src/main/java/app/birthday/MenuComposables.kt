/*
 * Holds the same close, back, menu and delete icons as DialogComposables, without the title and
 * placeholder. Each is a composable lambda property tinted with AppColors.defaultColor, so one
 * instance can be handed to any icon slot.
 */
package app.birthday

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.velrobex.thailandcalendar.R
import app.ui.theme.AppColors

/**
 * Icons used by the birthday dialog's top bar.
 */
object MenuComposables {
    val closeButton = @Composable {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(R.string.common_close),
            tint = AppColors.defaultColor
        )
    }

    /**
     * The back icon's description is a fixed text rather than a string resource.
     */
    val backButton = @Composable {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            tint = AppColors.defaultColor
        )
    }

    /**
     * With no contentDescription, accessibility services treat this icon as decorative.
     */
    val navIcon = @Composable {
        Icon(
            imageVector = Icons.Default.Menu,
            contentDescription = null,
            tint = AppColors.defaultColor
        )
    }

    /**
     * The delete icon likewise has no description.
     */
    val actionIcon = @Composable {
        Icon(
            imageVector = Icons.Default.Delete,
            contentDescription = null,
            tint = AppColors.defaultColor
        )
    }
}
