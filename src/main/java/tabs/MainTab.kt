package tabs

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.vector.ImageVector
import app.main.actions.NavigationRoute

/** A tab of the home screen: its destination in the tab host, its label and its icon. */
class MainTab(
    val route: NavigationRoute,
    @StringRes val labelResId: Int,
    val icon: ImageVector,
)
