package app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Plain source form of AppTheme.AppTheme (AppTheme.kt holds it in compiled form): the app's colour
 * scheme, dark or light as the system is unless darkTheme is given.
 */
@Composable
fun AppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = if (darkTheme) AppColors.darkColors() else AppColors.lightColors(), content = content)
}
