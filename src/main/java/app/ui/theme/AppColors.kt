/*
 * Builds the app's light and dark Material 3 colour schemes from colour resources read through
 * colorResource. Because of that, both functions are composable and can only run during
 * composition. The AppTheme wrappers call them and layer their own choices on top.
 */
package app.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.velrobex.thailandcalendar.R

object AppColors {

    /**
     * Fixed white, not read by either scheme below.
     */
    val defaultColor: Color = Color.White

    @Composable
    fun lightColors(): ColorScheme {
        // All six values are read before the scheme is built. textPrimary and surfaceText come
        // from the same text_primary resource, so onBackground and onSurface always match.
        val lightPrimary = colorResource(R.color.light_primary_color)
        val primaryDark = colorResource(R.color.colorPrimaryDark)
        val accent = colorResource(R.color.colorAccent)
        val background = colorResource(R.color.background)
        val textPrimary = colorResource(R.color.text_primary)
        val surfaceText = colorResource(R.color.text_primary)
        // The roles not named here keep the material light defaults.
        // lightPrimary fills both the first and the twentieth slot.
        val colors = lightColorScheme(
            primary = lightPrimary,
            onPrimary = Color.DarkGray,
            inversePrimary = primaryDark,
            secondary = accent,
            onSecondary = Color.White,
            background = background,
            onBackground = textPrimary,
            onSurface = surfaceText,
            surfaceTint = lightPrimary
        )
        return colors
    }

    /**
     * Here the resources are read inline, and primary comes from colorPrimary rather than
     * light_primary_color. light_primary_color moves to inversePrimary, and onPrimary, onSecondary
     * and surfaceTint are not set.
     */
    @Composable
    fun darkColors(): ColorScheme {
        // Six resource colours, with text_primary passed twice; the other roles keep the material
        // dark defaults.
        val colors = darkColorScheme(
            primary = colorResource(R.color.colorPrimary),
            inversePrimary = colorResource(R.color.light_primary_color),
            secondary = colorResource(R.color.colorAccent),
            background = colorResource(R.color.background),
            onBackground = colorResource(R.color.text_primary),
            onSurface = colorResource(R.color.text_primary)
        )
        return colors
    }

}
