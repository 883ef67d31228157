package display

import android.content.Context

/** Sizes of the device's display. */
object DisplayUtils {
    /** Density-independent pixels to screen pixels (1.0 at 160 dpi). */
    @JvmStatic
    fun getDisplayDensity(context: Context): Double = context.resources.displayMetrics.density.toDouble()

    /** Height of the theme's action bar in screen pixels; 0 when the theme has none. */
    @JvmStatic
    fun getActionBarHeight(context: Context): Int {
        val value = android.util.TypedValue()
        return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            android.util.TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
        } else {
            0
        }
    }
}
