/*
 * Shrinks text to fit its box: it measures the text with a text measurer at smaller and smaller
 * font sizes and keeps the first size that fits. The chosen size is remembered, so the search runs
 * only when the text, range, style, bounds, line limit or density change.
 */
package calendar.cell

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Text drawn at the largest size of [fontSizeRange] (going down by its step) at which it fits the
 * available width and height within [maxLines]; the smallest size is used when none fits.
 */
@Composable
fun AutoSizeText(
    modifier: Modifier = Modifier,
    text: String,
    fontSizeRange: FontSizeRange,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    fontStyle: FontStyle? = null,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = TextStyle.Default
) {
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    BoxWithConstraints(modifier = modifier) {
        val baseStyle = style.merge(
            TextStyle(
                color = color,
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                fontStyle = fontStyle,
                textAlign = textAlign ?: TextAlign.Unspecified
            )
        )
        // Constraints are in pixels. The width bounds the measurement. The height is checked after
        // measuring, and an unbounded height (Constraints.Infinity) accepts any height.
        val width = constraints.maxWidth
        val height = constraints.maxHeight
        // Any change in these keys runs the search again; an ordinary recomposition reuses the
        // last size.
        val fontSize = remember(text, fontSizeRange, baseStyle, width, height, maxLines, density) {
            var size = fontSizeRange.max.value
            val min = fontSizeRange.min.value
            val step = fontSizeRange.step.value
            // The smallest size is never measured, and it is used even if the text still
            // overflows. For example, with max 20, min 10 and step 3, the loop tries 20, 17, 14
            // and 11, then clamps to 10 and stops.
            while (size > min) {
                val result = textMeasurer.measure(
                    text = text,
                    style = baseStyle.copy(fontSize = size.sp),
                    maxLines = maxLines,
                    constraints = Constraints(maxWidth = width),
                    density = density
                )
                val fits = !result.hasVisualOverflow &&
                    (height == Constraints.Infinity || result.size.height <= height)
                if (fits) break
                // maxOf keeps the last step from going below min, so the loop always ends exactly
                // at min.
                size = maxOf(min, size - step)
            }
            size.sp
        }
        Text(
            text = text,
            style = baseStyle.copy(fontSize = fontSize),
            maxLines = maxLines,
            softWrap = maxLines > 1
        )
    }
}
