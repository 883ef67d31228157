/*
 * Holds the header's single loaded state: an optional user and two lines of text.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import com.velrobex.auth.YunoUser

sealed class HeaderState {
    data class Loaded(
        val yunoUser: YunoUser?,
        val firstLineText: String,
        val secondLineText: String,
    ) : HeaderState()
}
