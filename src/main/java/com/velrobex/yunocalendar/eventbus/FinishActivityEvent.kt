package com.velrobex.yunocalendar.eventbus

/** Asks the activity named [activityName] to finish. */
class FinishActivityEvent(val activityName: String)
