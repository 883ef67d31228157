package app.ui.theme

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView

/**
 * Plain source form of AppTheme.AppTheme (AppTheme.kt holds it in compiled form): the app's colour
 * scheme, dark or light as the system is unless darkTheme is given.
 */
@Composable
fun AppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = if (darkTheme) AppColors.darkColors() else AppColors.lightColors(), content = content)
}

/**
 * Plain source form of AppTheme.AppThemeWithStatusBar: the app's colour scheme, and the window's
 * status bar in black when dark or in the scheme's primary colour when light.
 */
@Composable
fun AppThemeWithStatusBar(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    val colors = if (darkTheme) AppColors.darkColors() else AppColors.lightColors()
    val view = LocalView.current
    val statusBarColor = if (darkTheme) Color.Black else colors.primary
    SideEffect {
        (view.context as? Activity)?.window?.statusBarColor = statusBarColor.toArgb()
    }
    MaterialTheme(colorScheme = colors, content = content)
}
