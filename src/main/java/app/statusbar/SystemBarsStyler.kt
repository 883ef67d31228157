/*
 * Applies one colour and icon choice to the status and navigation bars. apply sets the status bar
 * first, then the navigation bar. Each step passes darkIcons to the controller and then writes the
 * bar colour to the window. When dark icons are asked for and the controller is missing or its
 * check returns false, the colour first goes through transformColorForLightContent. With a null
 * window no colour is written.
 */
package app.statusbar

import android.os.Build
import android.view.View
import android.view.Window
import com.google.android.gms.internal.ads.mk0
import e1.a0_2
import r3.a2_2

class SystemBarsStyler(val view: View, val window: Window?) : SystemBarStyle {
    /**
     * Null exactly when window is null; fixed at construction.
     */
    val insetsController: a2_2?

    init {
        insetsController = if (window != null) a2_2(view, window) else null
    }

    override fun apply(color: Long, darkIcons: Boolean, navigationBarContrastEnforced: Boolean, transformColorForLightContent: Function1<a0_2, a0_2>) {
        setStatusBarColors(color, darkIcons, transformColorForLightContent)
        setNavigationBarColors(color, darkIcons, navigationBarContrastEnforced, transformColorForLightContent)
    }

    fun setStatusBarColors(color: Long, darkIcons: Boolean, transformColorForLightContent: Function1<a0_2, a0_2>) {
        insetsController?.let { it.a.e(darkIcons) }
        val window = this.window
        if (window != null) {
            // With darkIcons true and no controller, the colour goes through the transform. With
            // LIGHT_CONTENT_TRANSFORM, that means it is combined with the 0.3-alpha scrim. With
            // darkIcons false, the colour is used unchanged.
            val statusBarColor =
                if (darkIcons && (insetsController == null || !insetsController.a.c())) {
                    transformColorForLightContent(a0_2(color)).a
                } else {
                    color
                }
            // mk0.m turns the Long colour into the Int that setStatusBarColor takes.
            window.setStatusBarColor(mk0.m(statusBarColor))
        }
    }

    fun setNavigationBarColors(color: Long, darkIcons: Boolean, navigationBarContrastEnforced: Boolean, transformColorForLightContent: Function1<a0_2, a0_2>) {
        insetsController?.let { it.a.d(darkIcons) }
        // setNavigationBarContrastEnforced exists only from API 29, so older devices skip it but
        // still get the colour below.
        if (Build.VERSION.SDK_INT >= 29) {
            val window = this.window
            if (window != null) {
                window.setNavigationBarContrastEnforced(navigationBarContrastEnforced)
            }
        }
        val window2 = this.window
        if (window2 != null) {
            // Same rule as the status bar, but checked with b() instead of c(), so the two bars
            // can end up with different colours for the same inputs.
            val navigationBarColor =
                if (darkIcons && (insetsController == null || !insetsController.a.b())) {
                    transformColorForLightContent(a0_2(color)).a
                } else {
                    color
                }
            window2.setNavigationBarColor(mk0.m(navigationBarColor))
        }
    }
}
