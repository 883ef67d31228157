/*
 * Wraps one event and its position in observable fields for a data-binding layout, working out the
 * display text once at construction. The nested listener type adds an event-click callback to the
 * footer's birthday action callback.
 */
package app.ui.calendarevents

import android.content.Context
import androidx.databinding.ObservableField
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import com.velrobex.yunocalendar.data.localdata.CalendarEventRepository
import footer.FooterView

class NcCalendarEventItem(
    val item: NcCalendarEvent,
    val position: Int,
    val listener: OnEventClickListener?,
    context: Context
) {

    /** 项目标题。 */
    val titleField: ObservableField<String> = ObservableField(item.title)

    /** 时间。 */
    val timeField: ObservableField<String> = ObservableField(
        CalendarEventRepository.formatEventTime(
            item,
            context
        )
    )

    /** 地点。 */
    val locationField: ObservableField<String> = if (item.location.isNotBlank()) {
        // A blank location, such as one made only of spaces, is shown as an empty string instead
        // of the raw whitespace.
        ObservableField(item.location)
    } else {
        ObservableField("")
    }

    /** 颜色字段。 */
    val colorField: ObservableField<Int> = ObservableField(item.color)

    /** 项目点击事件的处理接口。 */
    interface OnEventClickListener : FooterView.BirthdayActionListener {
        fun onEventClick(position: Int, item: NcCalendarEvent)
    }
}
