/*
 * Lazy-list item body that draws one birthday row by passing its captured state, locale and
 * edit/delete callbacks to BirthdayListScreen.BirthdayItem.
 */
package app.birthday

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.velrobex.calendardatamodel.model.birthday.Birthday
import java.util.Locale
import kotlin.jvm.internal.Lambda

class BirthdayListItem2(
    val uiState: BirthdayListItem,
    val locale: Locale,
    val onEdit: (Birthday) -> Unit,
    val onDelete: (Birthday) -> Unit,
    val context: Int
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The final argument keeps only the captured int's bits under masks 0x380 and 0x1c00,
            // then adds the fixed bits 0x48.
            BirthdayListScreen.BirthdayItem(
                uiState, locale, onEdit, onDelete, composer,
                (context and 0x380) or 0x48 or (context and 0x1c00)
            )
        }
    }
}
