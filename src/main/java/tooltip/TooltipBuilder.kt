package tooltip

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A text tooltip over the activity's content: a bordered, coloured box at [marginTop] from the top
 * of the window; a tap dismisses it, and with [autoHide] it also goes after a few seconds.
 */
class TooltipBuilder(private val activity: Activity) {
    var showPointerView = false
    var backgroundColor = 0
    var borderColor = 0
    var textColor = 0
    /** -1 places the box at the top of the window, else the given Gravity. */
    var gravity = -1
    var showIndicator = false
    var showIcon = false
    var showCloseButton = false
    var marginTop = 0f
    var autoHide = true

    var popup: PopupWindow? = null
        private set

    fun show(text: String) {
        val density = activity.resources.displayMetrics.density
        val padding = (12 * density).toInt()
        val view = TextView(activity)
        view.text = text
        view.setTextColor(textColor)
        view.setPadding(padding, padding, padding, padding)
        view.background = GradientDrawable().apply {
            setColor(backgroundColor)
            setStroke((1 * density).toInt().coerceAtLeast(1), borderColor)
            cornerRadius = 4 * density
        }
        val window = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        view.setOnClickListener { window.dismiss() }
        window.isOutsideTouchable = true
        val anchor = activity.window.decorView
        window.showAtLocation(anchor, if (gravity == -1) Gravity.TOP else gravity, 0, marginTop.toInt())
        popup = window
        if (autoHide) {
            Handler(Looper.getMainLooper()).postDelayed({ if (window.isShowing) window.dismiss() }, 4000)
        }
    }
}
