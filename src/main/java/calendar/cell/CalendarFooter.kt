package calendar.cell

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velrobex.thailandcalendar.R
import app.util.dpToSp

/**
 * Only the modifier affects this icon; the image fills whatever the caller's modifier leaves after
 * the 4 dp inset.
 */
@Composable
fun EmptyCellAppIcon(
    isInLargeDialog: Boolean = false,
    modifier: Modifier = Modifier,
    locale: String = ""
) {
    // Padding is applied after the caller's modifier, so the 4 dp inset sits inside any size the
    // caller sets.
    Box(modifier = modifier.padding(4.dp)) {
        // Drawable is looked up by name at runtime
        Image(
            painter = painterResource(
                id = LocalContext.current.resources.getIdentifier(
                    "empty_cell_app_icon",
                    "drawable",
                    LocalContext.current.packageName
                )
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}

@Composable
fun CopyrightFooter(
    isInLargeDialog: Boolean = false,
    modifier: Modifier = Modifier,
    locale: String = ""
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center
    ) {

        // Matching is exact and case-sensitive: "malaysia" and "singapore" get a link, while any
        // other value, including the default empty string, gets an empty link.
        val stringLink = when (locale) {
            "malaysia" -> "footer-site-one.example"
            "singapore" -> "footer-site-two.example"
            else -> ""
        }

        //Footer is shown only for a locale with a site link
        if (stringLink.isNotBlank()) {
            // Large dialogs get a fixed font size taken from a dimension resource through dpToSp.
            // Since this branch runs only when isInLargeDialog is true, the conditional dimension
            // below always picks large_dialog_cell_copyright_text.
            if (isInLargeDialog) {
                //Site link
                Text(
                    text = stringLink,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(bottom = 2.dp),
                    fontSize = dpToSp(
                        dimensionResource(
                            id = if (isInLargeDialog) R.dimen.large_dialog_cell_copyright_text
                            else R.dimen.copyright_text
                        )
                    ),
                    fontWeight = FontWeight.Bold,
                    color = colorResource(id = R.color.colorDayOfMonth),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelSmall
                )

                //Copyright
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    text = stringResource(id = R.string.calendar_copyright),
                    fontSize = dpToSp(
                        dimensionResource(
                            id = if (isInLargeDialog) R.dimen.large_dialog_cell_copyright_text
                            else R.dimen.copyright_text
                        )
                    ),
                    color = colorResource(id = R.color.colorDayOfMonth),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            } else {
                AutoSizeText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(bottom = 2.dp),
                    text = stringLink,
                    fontSizeRange = FontSizeRange(
                        min = 4.sp,
                        max = 12.sp,
                        step = 0.5.sp
                    ),
                    fontWeight = FontWeight.Bold,
                    color = colorResource(id = R.color.colorDayOfMonth),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
                // Uses the same range and single-line limit as the link, but with no bottom
                // padding because it is the last item in the column.
                AutoSizeText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    text = stringResource(id = R.string.calendar_copyright),
                    fontSizeRange = FontSizeRange(
                        min = 4.sp,
                        max = 12.sp,
                        step = 0.5.sp
                    ),
                    color = colorResource(id = R.color.colorDayOfMonth),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )

            }
        }

    }
}

// Empty container taking the given modifier
@Composable
fun CalendarBox(
    modifier: Modifier
) {
    // The Box has no children, so any size, shape or background comes only from the modifier
    // passed in.
    Box(
        modifier = modifier
    )
}
