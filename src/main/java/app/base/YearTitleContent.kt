/*
 * Composable wrapper that draws a long-weekend year's title as one centred white heading.
 */
package app.base

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendYear

/**
 * Holds the year and is invoked like a function inside Compose content, so an instance can be
 * created outside composition and called where the title belongs.
 */
class YearTitleContent constructor(private val year: LongWeekendYear) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 4.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Center,
        ) {

            // Uses the theme's h5 style, so the size follows the active MaterialTheme while the
            // colour stays fixed to white.
            Text(
                text = year.title,
                color = Color.White,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5
            )

        }
    }
}
