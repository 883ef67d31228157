/*
 * Renders one lazy-list slot: an index inside festivals shows that festival as a FestivalCard with
 * onFestivalClick, and any other index shows an IconCard with the festivals-and-holidays label and
 * onMoreClick.
 */
package app.calendar.home2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import hd.a_2
import w1.b_2

class FestivalListItemBlock(private val changedFlags: Int, private val festivals: List<CalvoRioItem>, private val onMoreClick: () -> Unit, private val onFestivalClick: (CalvoRioItem) -> Unit) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(lazyItemScope: LazyItemScope, index: Int, composer: Composer, i: Int) {
        // Only the index is checked, giving 32 if it changed and 16 if not, unless i already holds
        // bits under 112.
        val mask = if ((i and 112) == 0) i or (if (composer.changed(index)) 32 else 16) else i
        if ((mask and 721) != 144 || !composer.skipping) {
            // An index at or past festivals.size, such as 3 with three festivals, takes the
            // IconCard branch rather than indexing the list.
            if (index < festivals.size) {
                // Distinct group keys keep the branches apart, so moving between them replaces the
                // content.
                composer.startReplaceableGroup(-1238181706)
                FestivalCard(festivals[index], onFestivalClick, composer, (changedFlags shr 6) and 112)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1238181609)
                IconCard(
                    a_2.F(R.string.view_festivals_n_holidays, composer),
                    a_2.n(),
                    b_2.a(R.color.festival_color, composer),
                    onMoreClick,
                    composer,
                    (changedFlags shl 3) and 7168
                )
                composer.endReplaceableGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
