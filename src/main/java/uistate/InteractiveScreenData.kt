package uistate

import com.velrobex.yunocalendar.model.MainScreenActionItem

/** The pages of a year on the interactive calendar and the page to open first. */
data class InteractiveScreenData(
    val year: Int,
    val initialPosition: Int,
    val items: List<MainScreenActionItem>,
)
