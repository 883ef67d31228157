/*
 * Draws one lazy-list item as an IconCard whose label and click action follow hasEvents: with
 * events it uses calendar_events and onEventsClick, otherwise sync_calendar and onSyncClick, with
 * planner_color either way.
 */
package app.calendar.home2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.velrobex.thailandcalendar.R
import app.log.a0_2
import hd.a_2
import w1.b_2

class CalendarSyncItem(private val onEventsClick: () -> Unit, private val onSyncClick: () -> Unit, private val hasEvents: Boolean) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, i: Int) {
        // Redraws unless the bits of i under 81 equal 16 and the composer is skipping; for example
        // i = 16 may skip, while i = 0 always redraws.
        if ((i and 81) != 16 || !composer.skipping) {
            IconCard(
                a_2.F(if (hasEvents) R.string.calendar_events else R.string.sync_calendar, composer),
                a0_2.a(),
                b_2.a(R.color.planner_color, composer),
                if (hasEvents) onEventsClick else onSyncClick,
                composer,
                0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
