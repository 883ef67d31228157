/*
 * Lazy list header item that renders StickyHeader for the stored title with changed 0, skipping
 * the group when Compose reports nothing changed.
 */
package app.notes3

import androidx.compose.runtime.Composer
import androidx.compose.foundation.lazy.LazyItemScope

class StickyHeaderLambda(
    private val title: String,
): (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if (changed and 0x51 != 0b10000 || !composer.skipping) {
            StickyHeader(0, composer, title)
            return
        }
        composer.skipToGroupEnd()
    }
}
