package app.interactive

/** How far the month grid is zoomed in; scale is the factor applied to the grid. */
enum class ZoomState(val scale: Float) {
    DISABLED(1f),
    LEVEL_1(1.25f),
    LEVEL_2(1.5f),
    LEVEL_3(2f),
}
