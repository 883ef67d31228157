/*
 * Forwards every row event to the adapter's current listener, reading it at each call. While that
 * listener is null, events are silently dropped.
 */
package holidays.ui

import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem

class HolidayListenerBridge(
    private val adapter: HolidayHeaderAdapter
) : HolidayItemViewModel.HolidayItemListener {

    override fun onAction() {
        adapter.listener?.onAction()
    }

    override fun onItemClick(
        position: Int,
        item: CalvoRioItem
    ) {
        adapter.listener?.onItemClick(position, item)
    }

    override fun onItemLongClick(
        position: Int,
        item: CalvoRioItem
    ) {
        adapter.listener?.onItemLongClick(position, item)
    }
}
