package app.interactive

/**
 * The arrows under the month grid: the month shown (1-based), the labels of the months either
 * side and whether each arrow shows.
 */
data class CalendarMonthControlsUiData(
    val year: Int,
    val month: Int,
    val previousMonthText: String,
    val nextMonthText: String,
    val isNavigateLeftButtonVisible: Boolean,
    val isNavigateRightButtonVisible: Boolean,
)
