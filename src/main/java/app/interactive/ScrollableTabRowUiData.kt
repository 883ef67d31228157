package app.interactive

import com.velrobex.yunocalendar.model.MainScreenActionItem

/** The tabs of a year (months, then long weekends) and the selected one. */
data class ScrollableTabRowUiData(
    val selectedTabIndex: Int,
    val tabs: List<MainScreenActionItem>,
)
