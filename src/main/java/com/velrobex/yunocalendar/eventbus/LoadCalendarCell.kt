package com.velrobex.yunocalendar.eventbus

/** Asks the month page for [year]/[month] (1-based) to load its cells. */
class LoadCalendarCell @JvmOverloads constructor(
    val year: Int,
    val month: Int,
    val isForceReload: Boolean = false,
)
