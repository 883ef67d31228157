/*
 * Turns an exception into UiText, preferring its localized message, then its plain message, then a
 * fixed string resource.
 */
package app.ui.home

import com.velrobex.thailandcalendar.R

object ErrorMessageMapper {
    fun fromException(e: Exception): UiText {
        return when {
            !e.localizedMessage.isNullOrBlank() -> UiText.DynamicString(e.localizedMessage!!)
            !e.message.isNullOrBlank()          -> UiText.DynamicString(e.message!!)
            else                                -> UiText.ResourceText(R.string.error_occurred)
        }
    }
}
