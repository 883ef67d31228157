package app.calendar.celldetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac
import zodiac.ChineseZodiacView

@Composable
internal fun showChineseZodiacDialog(
    zodiac: ChineseZodiac,
    languageCode: String = "en",
    isDark: Boolean = false,
    onDismissRequest: () -> Unit
) {
    // The same onDismissRequest handles back press or outside tap and is also passed as the view's
    // onDegrees callback, so both paths reach one handler.
    Dialog(onDismissRequest = onDismissRequest) {
        ChineseZodiacView.ZodiacItem(
            isHeader = true,
            time = zodiac,
            languageCode = languageCode,
            isDark = isDark,
            onDegrees = onDismissRequest
        )
    }
}
