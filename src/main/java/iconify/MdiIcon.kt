package iconify

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import com.joanzapata.iconify.widget.IconTextView

/**
 * A Material Design icon by its Iconify code (such as "mdi-bank"), drawn by Iconify's text view
 * with the icon font the app registers.
 */
@Composable
fun MdiIcon(modifier: Modifier = Modifier, code: String, color: Color = Color.Unspecified) {
    AndroidView(
        factory = { IconTextView(it) },
        modifier = modifier,
        update = { view ->
            view.text = "{$code}"
            if (color != Color.Unspecified) view.setTextColor(color.toArgb())
        }
    )
}
