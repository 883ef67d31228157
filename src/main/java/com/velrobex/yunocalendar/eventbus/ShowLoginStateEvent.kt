package com.velrobex.yunocalendar.eventbus

/** A login-state [message] for the main screen to show. */
class ShowLoginStateEvent(val message: String)
