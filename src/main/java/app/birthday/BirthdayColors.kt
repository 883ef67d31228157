/*
 * Holds shared color constants and item sizes; surface and accent alias the primary color, so
 * changing it changes all three.
 */
package app.birthday

import androidx.compose.ui.graphics.Color

object BirthdayColors {
	val colorPrimary = Color(0xFF8C45FF)
	val colorSurface: Color = colorPrimary
	val colorAccent: Color = colorPrimary
	val colorHighlight = Color(0x66000000)
	val colorWeekend = Color(0xFF42A2FF)
	val colorToday = Color(0xFF40A3FF)
	val itemHeight = 128.0f
	val itemWidth = 64.0f
}
