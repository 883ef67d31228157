package style

import theme.CalendarShapes

/** Style of a day cell in the month grid. */
object CellStyle {
    val shape = CalendarShapes.cell
}
