package com.velrobex.yunocalendar.eventbus

/** Asks the open calendar-cell details screen to add an event on its date. */
class AddEventToCalendar
