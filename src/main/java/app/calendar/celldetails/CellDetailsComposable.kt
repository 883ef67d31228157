/*
 * Packs a text and colour into an object that draws one cell label when invoked.
 */
package app.calendar.celldetails

import androidx.compose.runtime.Composable
import com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose.CalendarCellLabel

/**
 * Implementing the composable function type lets an instance go wherever a composable lambda is
 * expected.
 */
internal class CellDetailsComposable(
    val text: String,
    val colourResId: Long,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        CalendarCellLabel(
            colourResId = colourResId,
            text = text,
        )
    }

}
