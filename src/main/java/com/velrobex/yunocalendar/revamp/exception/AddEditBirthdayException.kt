/*
 * Signals a birthday add or edit failure; its arguments are not kept.
 */
package com.velrobex.yunocalendar.revamp.exception

import java.util.Calendar

class AddEditBirthdayException(calendar: Calendar, name: String) : Exception()
