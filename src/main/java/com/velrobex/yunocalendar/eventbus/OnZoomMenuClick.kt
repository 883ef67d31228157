package com.velrobex.yunocalendar.eventbus

/** The zoom menu was clicked while the tab at [tabPosition] was shown. */
class OnZoomMenuClick(val tabPosition: Int)
