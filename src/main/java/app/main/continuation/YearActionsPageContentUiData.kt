/*
 * Pairs a year with the action items shown on that year's page.
 */
package app.main.continuation

import com.velrobex.yunocalendar.model.MainScreenActionItem

data class YearActionsPageContentUiData(
    val year: Int,
    val items: List<MainScreenActionItem>
)
