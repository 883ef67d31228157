/*
 * Finds the Window behind the current Compose view and remembers a SystemBarsStyler for that pair.
 * If the view's parent is a q, the window comes from it; otherwise the context chain is searched
 * for an Activity.
 */
package app.statusbar

import android.app.Activity
import android.content.ContextWrapper
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.q
import com.google.android.gms.internal.ads.mk0
import e1.a0_2
import app.callbacks.g_2

/**
 * Reads scrimColor only when invoked, after this file's top-level values are set, so declaring
 * scrimColor below does no harm.
 */
val LIGHT_CONTENT_TRANSFORM: (a0_2) -> a0_2 = { color ->
    a0_2(mk0.h(scrimColor, color.a))
}

val scrimColor: Long = mk0.a(0.0f, 0.0f, 0.0f, 0.3f, g_2.c)

@Composable
fun rememberSystemBarsStyler(): SystemBarsStyler {
    val view = LocalView.current
    val container = view.parent
    val window =
        (if (container is q) container as q else null)?.window
            ?: run {
                // Walk the context wrappers until an Activity supplies the window
                var context = LocalView.current.context
                var foundWindow: Window? = null
                // Each ContextWrapper is replaced by its base context until an Activity is
                // reached. Any other context ends the loop with foundWindow still null, so the
                // styler may get no window.
                while (true) {
                    if (context is Activity) {
                        foundWindow = context.window
                    } else if (context is ContextWrapper) {
                        context = context.baseContext
                        continue
                    }
                    break
                }
                foundWindow
            }
    // Keyed on both view and window, so a new window yields a new styler and a new insets
    // controller.
    val styler = remember(view, window) {
        SystemBarsStyler(view, window)
    }
    return styler
}
