package com.velrobex.yunocalendar.eventbus

/** The signed-in user changed; the drawer header should show the current one. */
class UpdateDrawerHeaderEvent
