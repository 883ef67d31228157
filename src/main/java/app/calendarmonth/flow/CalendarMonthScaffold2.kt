package app.calendarmonth.flow

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.ui.theme.AppTheme
import com.velrobex.yunocalendar.revamp.ui.calendarmonth.compose.CalendarMonthState

class CalendarMonthScaffold2(
    private val fragment: CalendarMonthFragment,
    private val uiState: CalendarMonthState
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips under the same rule: when the parameters are unchanged and skipping is allowed.
        if ((changed and 0x0000000b) != 0x00000002 || !composer.skipping) {
            // Wraps the month content in the app theme.
            AppTheme(
                false,
                composableLambda(composer, 75499154, true, CalendarMonthContent2(fragment, uiState)),
                composer,
                48,
                1,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
