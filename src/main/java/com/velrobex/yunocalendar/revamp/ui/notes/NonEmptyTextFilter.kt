/*
 * Passes only non-empty strings, so empty search queries are dropped.
 */
package com.velrobex.yunocalendar.revamp.ui.notes

object NonEmptyTextFilter : (String) -> Boolean {
    override fun invoke(text: String): Boolean {
        return text.isNotEmpty()
    }
}
