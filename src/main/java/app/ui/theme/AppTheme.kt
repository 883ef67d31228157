/*
 * Builds one shared typography set and three composable theme wrappers. Each wrapper resolves a
 * dark flag, picks a scheme from AppColors and hands colors, typography and content to j1_2.a.
 * AppTheme and AppThemeWithStatusBar also register an effect on a controller from ub.c_2.a that
 * passes a status bar colour to d_2.c; AppThemeStatic skips that step. Each wrapper tracks changes
 * in dirty bits built from changed and defaults. It then stores, in the scope from X, a callback
 * that reruns the same wrapper with the resolved flag. The helpers at the end read the current
 * scheme through composer.l.
 */
package app.ui.theme

import androidx.activity.s_2
import app.ui.theme.EmptyDisposable
import app.ui.theme.EmptyDisposableResult
import bw.o_2
import com.google.android.gms.internal.ads.d8_2
import com.google.android.gms.internal.ads.mk0
import com.google.android.gms.internal.ads.wo0
import com.velrobex.thailandcalendar.R
import e1.a0_2
import e2.r_2
import e2.z_2
import m0.j1_2
import m0.l0_2
import m0.m0_2
import m0.v5_2
import nw.l_2
import nw.p_2
import o0.a1_2
import o0.i_2
import o0.x0_2
import o0.y0_2
import palette.ThemeColors

object AppTheme {

    /**
     * Built once, when the object is first used, and shared by all three wrappers. Eight entries
     * go into one r_2 family: product_sans_regular paired with z_2.f, e, h and g, and
     * product_sans_bold paired with z_2.l, i, j and k.
     */
    val typography: v5_2 = run {
        val fontFamily = r_2(
            cw.m_2.g0(
                arrayOf(
                    c7.b_2.a(R.font.product_sans_regular, z_2.f),
                    c7.b_2.a(R.font.product_sans_regular, z_2.e),
                    c7.b_2.a(R.font.product_sans_regular, z_2.h),
                    c7.b_2.a(R.font.product_sans_regular, z_2.g),
                    c7.b_2.a(R.font.product_sans_bold, z_2.l),
                    c7.b_2.a(R.font.product_sans_bold, z_2.i),
                    c7.b_2.a(R.font.product_sans_bold, z_2.j),
                    c7.b_2.a(R.font.product_sans_bold, z_2.k)
                )
            )
        )
        // Twelve z1.z_2 entries, each taking the same fontFamily and the same trailing 4128601.
        // The first four pass wo0.l(0) as their fourth argument; the rest pass wo0.j values from
        // 0.1 to 0.5.
        v5_2(
            z1.z_2(wo0.l(32), z_2.i, fontFamily, wo0.l(0), wo0.l(40), 4128601),
            z1.z_2(wo0.l(28), z_2.i, fontFamily, wo0.l(0), wo0.l(36), 4128601),
            z1.z_2(wo0.l(24), z_2.i, fontFamily, wo0.l(0), wo0.l(32), 4128601),
            z1.z_2(wo0.l(22), z_2.i, fontFamily, wo0.l(0), wo0.l(28), 4128601),
            z1.z_2(wo0.l(16), z_2.i, fontFamily, wo0.j(0.15), wo0.l(24), 4128601),
            z1.z_2(wo0.l(14), z_2.j, fontFamily, wo0.j(0.1), wo0.l(20), 4128601),
            z1.z_2(wo0.l(16), z_2.g, fontFamily, wo0.j(0.15), wo0.l(24), 4128601),
            z1.z_2(wo0.l(14), z_2.h, fontFamily, wo0.j(0.25), wo0.l(20), 4128601),
            z1.z_2(wo0.l(12), z_2.j, fontFamily, wo0.j(0.4), wo0.l(16), 4128601),
            z1.z_2(wo0.l(14), z_2.i, fontFamily, wo0.j(0.1), wo0.l(20), 4128601),
            z1.z_2(wo0.l(12), z_2.i, fontFamily, wo0.j(0.5), wo0.l(16), 4128601),
            z1.z_2(wo0.l(11), z_2.i, fontFamily, wo0.j(0.5), wo0.l(16), 4128601),
            7
        )
    }

    /**
     * Theme with adjusted primary colors that also sets the status bar color.
     */
    fun AppTheme(
        darkTheme: Boolean,
        content: p_2<in i_2, in Int, o_2>,
        composer: i_2,
        changed: Int,
        defaults: Int
    ) {
        // dark may be replaced below, and it is this resolved value, not darkTheme, that the
        // restart callback passes on.
        var dark = darkTheme
        var dirty = changed
        val restartGroup = composer.i(-1993315123)
        // Bits 1 to 3 of changed (mask 0xe) belong to darkTheme. When they are all clear, the slot
        // gets 4 only if defaults bit 0 is clear and restartGroup.a(dark) returns true; otherwise
        // it gets 2. For example, changed 0 gives dirty 4 or 2.
        if ((changed and 0xe) == 0) {
            dirty = (if ((defaults and 1) == 0 && restartGroup.a(dark)) 4 else 2) or changed
        }
        // Bits 4 to 6 (mask 0x70) belong to content. Defaults bit 1 forces 0x30; otherwise an
        // empty slot gets 32 or 16 from restartGroup.y(content), and a filled slot is kept as is.
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (restartGroup.y(content)) 32 else 16)
        }
        // Skip when nothing changed
        if ((dirty and 0x5b) == 18 && restartGroup.j()) {
            restartGroup.D()
        } else {
            restartGroup.x0()
            // With changed bit 0 set and b0 returning false, dark keeps the passed value. The
            // darkTheme slot is still cleared when defaults bit 0 is set.
            if ((changed and 1) != 0 && !restartGroup.b0()) {
                restartGroup.D()
                if ((defaults and 1) != 0) {
                    // Clearing 0xe removes bits 1 to 3; for example, 0x16 becomes 0x10. That
                    // leaves only the content slot to shift into the flags passed to j1_2.a.
                    dirty = dirty and 0xe.inv()
                }
            } else if ((defaults and 1) != 0) {
                // No theme given: follow the system setting
                dark = s_2.w(restartGroup)
                dirty = dirty and 0xe.inv()
            }
            restartGroup.V()
            val colors: l0_2
            // When dark is true, this branch starts from AppColors.lightColors. The two branches
            // differ in the base scheme and swap colorPrimaryLight5 and colorPrimary5 between the
            // second and third arguments. colorAccent5 and 536870862 stay the same in both.
            if (dark) {
                restartGroup.v(810927696)
                colors = l0_2.a(
                    AppColors.lightColors(restartGroup),
                    w1.b_2.a(R.color.colorPrimaryLight5, restartGroup),
                    w1.b_2.a(R.color.colorPrimary5, restartGroup),
                    w1.b_2.a(R.color.colorAccent5, restartGroup),
                    536870862
                )
                restartGroup.U(false)
            } else {
                restartGroup.v(810927959)
                colors = l0_2.a(
                    AppColors.darkColors(restartGroup),
                    w1.b_2.a(R.color.colorPrimary5, restartGroup),
                    w1.b_2.a(R.color.colorPrimaryLight5, restartGroup),
                    w1.b_2.a(R.color.colorAccent5, restartGroup),
                    536870862
                )
                restartGroup.U(false)
            }
            // The controller and the resolved flag are read once here and captured by the effect
            // object below.
            val systemUiController = ub.c_2.a(restartGroup)
            val isDark = dark
            restartGroup.v(511388516)
            val controllerChanged = restartGroup.J(systemUiController)
            // Both J calls run every time, because Kotlin's infix or does not short-circuit. The
            // effect object is rebuilt only when a J call returns true or the value from e0 is the
            // sentinel i_2.a_2.a. Otherwise the object kept from an earlier run goes to a1_2.b
            // unchanged.
            val invalid = restartGroup.J(isDark) or controllerChanged
            var effect = restartGroup.e0()
            if (invalid || effect == i_2.a_2.a) {
                effect = object : l_2<y0_2, x0_2> {
                    override fun invoke(scope: y0_2): x0_2 {
                        // The cast to ub.b_2 throws ClassCastException if ub.c_2.a returned
                        // another type. When dark is true, a0_2.b is passed; otherwise
                        // ThemeColors.statusBarLight is.
                        com.huawei.openalliance.ad.ppskit.d_2.c(
                            systemUiController as ub.b_2,
                            if (isDark) a0_2.b else ThemeColors.statusBarLight
                        )
                        // EmptyDisposable does nothing on dispose, so removing this effect undoes
                        // nothing that d_2.c did.
                        return EmptyDisposable()
                    }
                }
                restartGroup.J0(effect)
            }
            restartGroup.U(false)
            @Suppress("UNCHECKED_CAST")
            a1_2.b(systemUiController, effect as l_2<y0_2, x0_2>, restartGroup)
            // The flags move content's bits 4 to 6 up by six to bits 10 to 12 (0x70 shl 6 is
            // 0x1c00) and add 0x180. For example, a content slot of 16 gives 0x400 or 0x180, which
            // is 0x580.
            j1_2.a(colors, null, typography, content, restartGroup, ((dirty shl 6) and 0x1c00) or 0x180, 2)
        }
        // When X returns a scope, its d callback reruns AppTheme with the resolved isDark and the
        // same content and defaults. It also passes changed with bit 0 set through d8_2.r, which
        // sends the rerun into the branch at the b0 check.
        val scope = restartGroup.X()
        if (scope != null) {
            val isDark = dark
            scope.d = object : p_2<i_2, Int, o_2> {
                override fun r0(nextComposer: i_2, flags: Int): o_2 {
                    AppTheme(isDark, content, nextComposer, d8_2.r(changed or 1), defaults)
                    return o_2.a
                }
            }
        }
    }

    /**
     * Theme that sets the status bar color to the primary color in light mode.
     */
    fun AppThemeWithStatusBar(
        darkTheme: Boolean,
        content: p_2<in i_2, in Int, o_2>,
        composer: i_2,
        changed: Int,
        defaults: Int
    ) {
        var dark = darkTheme
        val restartGroup = composer.i(-217841540)
        // dirty is assigned in both branches here instead of starting from changed; the result
        // matches AppTheme's setup.
        var dirty: Int
        if ((changed and 0xe) == 0) {
            dirty = (if ((defaults and 1) == 0 && restartGroup.a(dark)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (restartGroup.y(content)) 32 else 16)
        }
        // Skip when nothing changed
        if ((dirty and 0x5b) == 18 && restartGroup.j()) {
            restartGroup.D()
        } else {
            restartGroup.x0()
            if ((changed and 1) != 0 && !restartGroup.b0()) {
                restartGroup.D()
                if ((defaults and 1) != 0) {
                    dirty = dirty and 0xe.inv()
                }
            } else if ((defaults and 1) != 0) {
                // No theme given: follow the system setting
                dark = s_2.w(restartGroup)
                dirty = dirty and 0xe.inv()
            }
            restartGroup.V()
            val colors: l0_2
            // Unlike AppTheme, the scheme from AppColors is used as is, with no l0_2.a adjustment;
            // dark being true again takes lightColors.
            if (dark) {
                restartGroup.v(-710337900)
                colors = AppColors.lightColors(restartGroup)
                restartGroup.U(false)
            } else {
                restartGroup.v(-710337860)
                colors = AppColors.darkColors(restartGroup)
                restartGroup.U(false)
            }
            val systemUiController = ub.c_2.a(restartGroup)
            val isDark = dark
            restartGroup.v(1618982084)
            val controllerChanged = restartGroup.J(systemUiController)
            // colors joins the check because the effect reads colors.s(). Without it, a new scheme
            // with the same flag and controller would keep the older object and its captured
            // colour.
            val invalid = restartGroup.J(isDark) or controllerChanged or restartGroup.J(colors)
            var effect = restartGroup.e0()
            if (invalid || effect == i_2.a_2.a) {
                effect = object : l_2<y0_2, x0_2> {
                    override fun invoke(scope: y0_2): x0_2 {
                        // The non-dark colour comes from colors.s() of the current scheme instead
                        // of ThemeColors.statusBarLight.
                        com.huawei.openalliance.ad.ppskit.d_2.c(
                            systemUiController as ub.b_2,
                            if (isDark) a0_2.b else colors.s()
                        )
                        return EmptyDisposableResult()
                    }
                }
                restartGroup.J0(effect)
            }
            restartGroup.U(false)
            @Suppress("UNCHECKED_CAST")
            a1_2.b(systemUiController, effect as l_2<y0_2, x0_2>, restartGroup)
            j1_2.a(colors, null, typography, content, restartGroup, ((dirty shl 6) and 0x1c00) or 0x180, 2)
        }
        // The rerun callback calls AppThemeWithStatusBar, so a restart stays in this variant with
        // the resolved flag.
        val scope = restartGroup.X()
        if (scope != null) {
            val isDark = dark
            scope.d = object : p_2<i_2, Int, o_2> {
                override fun r0(nextComposer: i_2, flags: Int): o_2 {
                    AppThemeWithStatusBar(isDark, content, nextComposer, d8_2.r(changed or 1), defaults)
                    return o_2.a
                }
            }
        }
    }

    /**
     * Theme that leaves the status bar untouched.
     */
    fun AppThemeStatic(
        darkTheme: Boolean,
        content: p_2<in i_2, in Int, o_2>,
        composer: i_2,
        changed: Int,
        defaults: Int
    ) {
        var dark = darkTheme
        val restartGroup = composer.i(-1485948882)
        var dirty: Int
        if ((changed and 0xe) == 0) {
            dirty = (if ((defaults and 1) == 0 && restartGroup.a(dark)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (restartGroup.y(content)) 32 else 16)
        }
        // Skip when nothing changed
        if ((dirty and 0x5b) == 18 && restartGroup.j()) {
            restartGroup.D()
        } else {
            restartGroup.x0()
            if ((changed and 1) != 0 && !restartGroup.b0()) {
                restartGroup.D()
                if ((defaults and 1) != 0) {
                    dirty = dirty and 0xe.inv()
                }
            } else if ((defaults and 1) != 0) {
                // No theme given: follow the system setting
                dark = s_2.w(restartGroup)
                dirty = dirty and 0xe.inv()
            }
            restartGroup.V()
            // No controller or effect is set up here; after choosing the scheme, this variant goes
            // straight to j1_2.a with the same typography and flags as the other two.
            val colors: l0_2
            if (dark) {
                restartGroup.v(1893738600)
                colors = AppColors.lightColors(restartGroup)
                restartGroup.U(false)
            } else {
                restartGroup.v(1893738640)
                colors = AppColors.darkColors(restartGroup)
                restartGroup.U(false)
            }
            j1_2.a(colors, null, typography, content, restartGroup, ((dirty shl 6) and 0x1c00) or 0x180, 2)
        }
        val scope = restartGroup.X()
        // Reruns AppThemeStatic the same way the other wrappers rerun themselves.
        if (scope != null) {
            val isDark = dark
            scope.d = object : p_2<i_2, Int, o_2> {
                override fun r0(nextComposer: i_2, flags: Int): o_2 {
                    AppThemeStatic(isDark, content, nextComposer, d8_2.r(changed or 1), defaults)
                    return o_2.a
                }
            }
        }
    }

    /**
     * Returns 4f; elevationHigh returns the same 4f, so swapping one for the other changes
     * nothing.
     */
    fun elevationLow(composer: i_2): Float {
        composer.v(-1072457190)
        composer.I()
        return 4f
    }

    fun elevationHigh(composer: i_2): Float {
        composer.v(532720773)
        composer.I()
        return 4f
    }

    /**
     * Reads the current scheme from m0_2.a_5 through composer.l; the cast to l0_2 throws if
     * another type is stored. A light scheme gives s(); any other gives a0_2.b.
     */
    fun textColor(composer: i_2): Long {
        composer.v(1925681544)
        val localColors = m0_2.a_5
        val color = if ((composer.l(localColors) as l0_2).isLightColor(composer)) {
            (composer.l(localColors) as l0_2).s()
        } else {
            a0_2.b
        }
        composer.I()
        return color
    }

    /**
     * Uses the same test as textColor, but returns j() for a light scheme and a0_2.e otherwise.
     */
    fun secondaryTextColor(composer: i_2): Long {
        composer.v(-184387755)
        val localColors = m0_2.a_5
        val color = if ((composer.l(localColors) as l0_2).isLightColor(composer)) {
            (composer.l(localColors) as l0_2).j()
        } else {
            a0_2.e
        }
        composer.I()
        return color
    }

    /**
     * A scheme counts as light only when mk0.k of its b() is strictly above 0.5; a value of
     * exactly 0.5 returns false.
     */
    fun l0_2.isLightColor(composer: i_2): Boolean {
        composer.v(-306480167)
        val isLight = mk0.k(this.b()) > 0.5
        composer.I()
        return isLight
    }

}
