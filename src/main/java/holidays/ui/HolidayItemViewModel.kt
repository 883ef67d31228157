/*
 * Wraps one CalvoRioItem for data binding in a holiday row. Its values are copied into observable
 * holders once, at construction. It also keeps the row position and the listener, which
 * HolidayViewHolder supplies as the adapter's shared bridge.
 */
package holidays.ui

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import footer.FooterView

class HolidayItemViewModel(
    val item: CalvoRioItem,
    val position: Int,
    mListener: HolidayItemListener
) {
    val listener: HolidayItemListener = mListener
    val title = ObservableField(item.title)
    val description = ObservableField(item.description)
    val date = ObservableField(item.date)
    var countDown = ObservableField(item.countDown)
    var backgroundColorResId = ObservableInt(item.backgroundColorResId)
    var imageResId = ObservableInt(item.imageResId)
    var imageUrl = ObservableField(item.imageUrl)
    /**
     * True only when the text has a non-whitespace character, so a description made only of spaces
     * counts as absent.
     */
    var hasDescription = ObservableBoolean(!item.description.isBlank())
    val hasCountDown = ObservableBoolean(!item.countDown.isBlank())

    /**
     * Extends FooterView.BirthdayActionListener, which is why the bridge also overrides
     * onAction.
     */
    interface HolidayItemListener : FooterView.BirthdayActionListener {
        fun onItemClick(position: Int, item: CalvoRioItem)
        fun onItemLongClick(position: Int, item: CalvoRioItem)
    }
}
