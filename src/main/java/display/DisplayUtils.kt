package display

import android.content.Context

/** Sizes of the device's display. */
object DisplayUtils {
    /** Density-independent pixels to screen pixels (1.0 at 160 dpi). */
    @JvmStatic
    fun getDisplayDensity(context: Context): Double = context.resources.displayMetrics.density.toDouble()
}
