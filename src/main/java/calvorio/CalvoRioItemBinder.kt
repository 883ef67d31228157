/*
 * Binds a CalvoRioItem to a SingleTextBinding row by wrapping it in a CalvoRioItemViewModel built
 * from the binder's context, language code and year-name flag.
 */
package calvorio

import android.content.Context
import app.databinding.SingleTextBinding
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import ui.base.ItemViewHolder

class CalvoRioItemBinder(
    val adapter: SingleTextBinding,
    var context: Context,
    var languageCode: String,
    var showYearName: Boolean,
) : ItemViewHolder<CalvoRioItem>(adapter.root) {

    /**
     * A fresh view model is made on every bind, so changes to languageCode or showYearName show on
     * the next bind. executePendingBindings applies the values at once rather than on the next
     * frame, so a recycled row does not keep showing its previous item.
     */
    override fun bindItem(position: Int, item: CalvoRioItem) {
        val viewModel = CalvoRioItemViewModel(item, context, languageCode, showYearName)
        adapter.setItem(viewModel)
        adapter.executePendingBindings()
    }

    companion object
}
