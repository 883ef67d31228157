/*
 * Holds one composable lambda for the three-dot overflow menu icon.
 */
package app.birthday

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Menu icon.
 */
object OptionsMenuComposables {
    /**
     * An Unspecified tint makes Icon apply no tint, so the vector's own colours show.
     */
    val menuIcon = @Composable {
        Icon(
            imageVector = Icons.Default.MoreVert,
            contentDescription = "Menu",
            tint = androidx.compose.ui.graphics.Color.Companion.Unspecified
        )
    }
}
