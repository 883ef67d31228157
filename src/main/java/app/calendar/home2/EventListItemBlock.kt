/*
 * Renders the event at the given index of events as a CalendarEventItem with the locale and click
 * callback, after asking the composer whether the scope and the index changed.
 */
package app.calendar.home2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import java.util.Locale

class EventListItemBlock(private val events: List<NcCalendarEvent>, private val eventLocale: Locale, private val onEventClick: (NcCalendarEvent) -> Unit, private val changedFlags: Int) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(lazyItemScope: LazyItemScope, index: Int, composer: Composer, i: Int) {
        val mask = if ((i and 14) == 0) i or (if (composer.changed(lazyItemScope)) 4 else 2) else i
        val mask2 = if ((i and 112) == 0) {
            (if (composer.changed(index)) 32 else 16) or mask
        } else mask
        // Skips only when the bits under 731 equal 146: 2 for an unchanged scope, 16 for an
        // unchanged index, and bit 128, which must already be in i; with i = 0 and nothing
        // changed, mask2 is 18, so it redraws.
        if ((mask2 and 731) != 146 || !composer.skipping) {
            // Bits 22 to 24 of changedFlags move down to bits 7 to 9; for example, 1 shl 22 gives
            // 128.
            CalendarEventItem(
                events[index],
                eventLocale,
                onEventClick,
                composer,
                NcCalendarEvent.stability or 64 or ((changedFlags shr 15) and 896)
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
