/*
 * Holds ready-made composable lambdas as properties, so callers can pass the same instances into
 * slots instead of writing new lambdas. Every icon and the title are drawn in
 * AppColors.defaultColor. placeholder accepts the padding that a content slot supplies and draws
 * nothing.
 */
package app.birthday

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.velrobex.thailandcalendar.R
import app.ui.theme.AppColors

/**
 * Icons and title used by the birthdays screen.
 */
object DialogComposables {
    
    val closeButton = @Composable {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(R.string.common_close),
            tint = AppColors.defaultColor
        )
    }

    /**
     * The title text is looked up from R.string.birthdays each time this lambda is composed.
     */
    val birthdaysTitle = @Composable {
        Text(
            text = stringResource(R.string.birthdays),
            color = AppColors.defaultColor
        )
    }

    val backButton = @Composable {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            tint = AppColors.defaultColor
        )
    }

    /**
     * A null contentDescription lets accessibility services treat the menu icon as decorative.
     */
    val navIcon = @Composable {
        Icon(
            imageVector = Icons.Default.Menu,
            contentDescription = null,
            tint = AppColors.defaultColor
        )
    }

    /**
     * The delete icon is also left without a description.
     */
    val actionIcon = @Composable {
        Icon(
            imageVector = Icons.Default.Delete,
            contentDescription = null,
            tint = AppColors.defaultColor
        )
    }

    // Empty content slot
    val placeholder = @Composable { _: PaddingValues ->
    }
}
