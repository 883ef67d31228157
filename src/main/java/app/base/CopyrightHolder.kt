package app.base

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.util.dpToSp
import com.velrobex.thailandcalendar.R

object CopyrightHolder {
    /**
     * Stored as a composable lambda value, so callers invoke it inside their own content; the row
     * spans the full width and keeps a 2 dp gap at the right and bottom edges.
     */
    val copyrightContent: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(end = 2.dp, bottom = 2.dp),
            horizontalArrangement = Arrangement.End
        ) {

            Text(
                stringResource(id = R.string.calendar_copyright),
                color = Color.White,
                fontSize = dpToSp(dimensionResource(id = R.dimen.copyright))
            )

        }
    }
}
