package app.calendarmonth.flow

import androidx.compose.runtime.Composer
import com.velrobex.yunocalendar.revamp.ui.calendarmonth.compose.CalendarMonthContent
import com.velrobex.yunocalendar.revamp.ui.calendarmonth.compose.CalendarMonthState

class CalendarMonthContent2(
    private val fragment: CalendarMonthFragment,
    private val uiState: CalendarMonthState,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Re-runs the body unless the caller marks the parameters unchanged and the composer
        // allows skipping; in that case the whole group is skipped.
        if ((changed and 0x0000000b) != 0x00000002 || !composer.skipping) {
            CalendarMonthContent(
                uiState,
                CellOnClick(fragment),
                CellOnLongClick,
                ZodiacOnClick(fragment),
                RefreshOnClick(fragment),
                EnableDataAction(fragment),
                composer,
                0x00000180,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
