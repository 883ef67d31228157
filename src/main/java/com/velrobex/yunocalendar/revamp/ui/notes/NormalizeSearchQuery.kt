/*
 * Lowercases in the default locale and trims spaces and control characters, so "  Foo " becomes
 * "foo".
 */
package com.velrobex.yunocalendar.revamp.ui.notes

import java.util.Locale

internal object NormalizeSearchQuery : (String) -> String {
    override fun invoke(text: String): String {
        return text.lowercase(Locale.getDefault()).trim { it <= ' ' }
    }

}
