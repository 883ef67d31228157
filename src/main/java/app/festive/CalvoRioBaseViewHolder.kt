/*
 * Abstract holder base for CalvoRioItem rows that gives ItemViewHolder a null argument.
 */
package app.festive

import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import ui.base.ItemViewHolder

abstract class CalvoRioBaseViewHolder protected constructor(): ItemViewHolder<CalvoRioItem>(null) {
    companion object
}
