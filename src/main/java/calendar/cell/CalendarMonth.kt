package calendar.cell

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrobex.calendardatamodel.model.CalMonth

/**
 * The title row of a month page: the month's title in [languageCode] (the first title when none
 * matches). Without a month it is an empty row, the placeholder while the month loads. The date-label
 * switches are the title's own; the row shows the title alone.
 */
@Composable
fun CalendarMonth(
    region: String? = null,
    calMonth: CalMonth? = null,
    languageCode: String = "en",
    countryFlavor: String = "",
    targetAudienceFlavor: String = "",
    showYearAtStartOfMonth: Boolean = false,
    showFestivalImage: Boolean = false,
    showJawaDateLabel: Boolean = false,
    showHorseRaceIcon: Boolean = false,
    showChineseDateLabel: Boolean = false,
    showKoreanDateLabel: Boolean = false,
    showHijriDateLabel: Boolean = false,
    showSchoolHolidayHighlight: Boolean = false,
    showHindiDateLabel: Boolean = false,
    onClick: () -> Unit = {},
) {
    val titles = calMonth?.monthTitles.orEmpty()
    val title = (titles.firstOrNull { it.localeName.equals(languageCode, ignoreCase = true) } ?: titles.firstOrNull())?.title ?: ""
    Text(
        text = title,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(8.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleLarge,
    )
}
