/*
 * Holds the composable content slots for the main screen: three tinted icons (menu, info, search)
 * and three text labels taken from string resources. Each is created once as a
 * composableLambdaInstance held in an object field, so every caller shares the same instance. The
 * icon slots take only the composer and change flags. The label slots also take a row-scope
 * argument, which they do not use. The info icon vector is built on first composition and then
 * cached in a private field.
 */
package app.main.continuation

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import com.velrobex.thailandcalendar.R
import theme.isIconTintEnabled

object MainComposables {
    val menuIconLambda = composableLambdaInstance(279843894, false) { composer: Composer, changed: Int ->
        if ((changed and 0b1011) != 0b10 || !composer.skipping) {
            Icon(
                imageVector = Icons.Filled.Menu,
                contentDescription = stringResource(R.string.tab_menu),
                // Theme color when the theme allows it, otherwise no tint
                tint = if (isIconTintEnabled(MaterialTheme.colors)) MaterialTheme.colors.j() else Color.Unspecified
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Shared by every composition of the info slot; it stays null until that slot is first
     * composed, and nothing here clears it afterwards.
     */
    private var infoIconCache: ImageVector? = null
    val infoIconLambda = composableLambdaInstance(-1534878344, false) { composer: Composer, changed: Int ->
        if ((changed and 0b1011) != 0b10 || !composer.skipping) {
            if (infoIconCache == null) {
                infoIconCache = materialIcon(
                    name = "Filled.Info"
                ) {
                    // Outer circle of radius 10 centred at (12,12), then a 2×6 bar and a 2×2 dot;
                    // these wind opposite to the circle, so under non-zero filling they show as
                    // cutouts.
                    materialPath {
                        moveTo(12f, 2f)
                        curveTo(6.48f, 2f, 2f, 6.48f, 2f, 12f)
                        reflectiveCurveToRelative(4.48f, 10f, 10f, 10f)
                        reflectiveCurveToRelative(10f, -4.48f, 10f, -10f)
                        reflectiveCurveTo(17.52f, 2f, 12f, 2f)
                        close()
                        moveTo(13f, 17f)
                        horizontalLineToRelative(-2f)
                        verticalLineToRelative(-6f)
                        horizontalLineToRelative(2f)
                        verticalLineToRelative(6f)
                        close()
                        moveTo(13f, 9f)
                        horizontalLineToRelative(-2f)
                        lineTo(11f, 7f)
                        horizontalLineToRelative(2f)
                        verticalLineToRelative(2f)
                        close()
                    }
                }
            }
            // The non-null assertion holds because the branch above has just filled the cache.
            Icon(
                imageVector = infoIconCache!!,
                contentDescription = "Discover Info",
                tint = if (isIconTintEnabled(MaterialTheme.colors)) MaterialTheme.colors.j() else Color.Unspecified
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    val searchDiscoverLambda = composableLambdaInstance(720625465, false) { composer: Composer, changed: Int ->
        if ((changed and 0b1011) != 0b10 || !composer.skipping) {
            Icon(
                imageVector = Icons.Filled.Search,
                contentDescription = "Search Discover",
                tint = if (isIconTintEnabled(MaterialTheme.colors)) MaterialTheme.colors.j() else Color.Unspecified
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    val exitContinueLambda = composableLambdaInstance(855104051, false) { rowScope: Any, composer: Composer, changed: Int ->
        if ((changed and 0b1010001) != 0b10000 || !composer.skipping) {
            Text(
                text = stringResource(R.string.exit_app_screen_continue),
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    val settingsLambda = composableLambdaInstance(-1688881110, false) { rowScope: Any, composer: Composer, changed: Int ->
        if ((changed and 0b1010001) != 0b10000 || !composer.skipping) {
            Text(
                text = stringResource(R.string.action_settings),
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    val exitWebsiteLambda = composableLambdaInstance(1605030315, false) { rowScope: Any, composer: Composer, changed: Int ->
        if ((changed and 0b1010001) != 0b10000 || !composer.skipping) {
            Text(
                text = stringResource(R.string.exit_app_screen_website),
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
