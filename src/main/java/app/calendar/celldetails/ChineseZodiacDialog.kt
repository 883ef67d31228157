package app.calendar.celldetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac
import zodiac.ZodiacItem

@Composable
internal fun showChineseZodiacDialog(
    zodiac: ChineseZodiac,
    languageCode: String = "en",
    isDark: Boolean = false,
    onDismissRequest: () -> Unit
) {
    // The same onDismissRequest handles back press or outside tap and is also passed as the view's
    // close-button callback, so both paths reach one handler.
    Dialog(onDismissRequest = onDismissRequest) {
        ZodiacItem(
            isLarge = true,
            zodiac = zodiac,
            languageCode = languageCode,
            isHighlighted = isDark,
            onCardClick = onDismissRequest
        )
    }
}
