package app.interactive

import com.velrobex.yunocalendar.model.Region

/** The top bar of the interactive calendar: its title, the year, the region and the zoom. */
data class TopBarTitleUiData(
    val title: String,
    val year: Int,
    val region: Region,
    val zoomState: ZoomState,
)
