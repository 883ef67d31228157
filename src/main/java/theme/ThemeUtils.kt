package theme

import android.content.Context
import android.util.TypedValue

/**
 * Colours read from the current theme.
 */
object ThemeUtils {
    /** The theme's primary text colour (android:textColorPrimary). */
    @JvmStatic
    fun getTextColor(context: Context): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(android.R.attr.textColorPrimary, value, true)
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }
}
