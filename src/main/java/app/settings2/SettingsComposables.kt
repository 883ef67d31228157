/*
 * Builds four lambda objects for the settings screen, wraps each once through v0.b_2.c with false
 * and a fixed key, and publishes the results as fields for other code to place. Each lambda takes
 * an i_2 composer and a changed mask, and calls composer.D() when its mask test and composer.j()
 * both pass. Otherwise the title lambda passes the localized action_settings string and the
 * secondary text color to p5_2.b, the back lambda passes "Back" and that color to e1_2.b, and the
 * ads lambda calls AdBanner.show.
 */
package app.settings2

import app.prefs.ui.AdBanner
import app.ui.theme.AppTheme
import com.google.android.gms.internal.ads.ue0
import com.velrobex.thailandcalendar.R
import m0.e1_2
import m0.p5_2
import o0.i_2
import z.x1_2
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

object SettingsComposables {

    @JvmField
    var settingsTitleContent = v0.b_2.c(
        SettingsTitleComposable,
        false,
        -1437747711
    )

    @JvmField
    var backButtonContent = v0.b_2.c(
        BackButtonComposable,
        false,
        909348960
    )

    @JvmField
    var topAppBarContent = v0.b_2.c(
        TopAppBarComposable,
        false,
        -902354196
    )

    @JvmField
    var adsBannerContent = v0.b_2.c(
        AdsBannerComposable,
        false,
        -1614917405
    )

    private object SettingsTitleComposable: Lambda<Unit>(2), Function2<i_2, Int, Unit> {
        override fun invoke(composer: i_2, changed: Int) {
            // Skip when nothing changed and the composer allows skipping
            if ((changed and 0xb) == 2 && composer.j()) {
                composer.D()
            } else {
                // Only the string, the color, the composer and the trailing integer arguments are
                // supplied; the remaining parameters are passed as null, zero or false.
                p5_2.b(
                    hd.a_2.F(R.string.action_settings, composer),
                    null,
                    AppTheme.getSecondaryTextColor(composer),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    65530
                )
            }
        }
    }

    private object BackButtonComposable: Lambda<Unit>(2), Function2<i_2, Int, Unit> {
        override fun invoke(composer: i_2, changed: Int) {
            if ((changed and 0xb) == 2 && composer.j()) {
                composer.D()
            } else {
                e1_2.b(
                    de.d_2.b(),
                    "Back",
                    null,
                    AppTheme.getSecondaryTextColor(composer),
                    composer,
                    48,
                    4
                )
            }
        }
    }

    /**
     * Unlike the others, this lambda also receives a row scope, tests the mask against 0x51 and
     * 16, and has no else branch, so it never adds anything.
     */
    private object TopAppBarComposable: Lambda<Unit>(3), Function3<x1_2, i_2, Int, Unit> {
        override fun invoke(rowScope: x1_2, composer: i_2, changed: Int) {
            if ((changed and 0x51) == 16 && composer.j()) {
                composer.D()
            }
        }
    }

    private object AdsBannerComposable: Lambda<Unit>(2), Function2<i_2, Int, Unit> {
        override fun invoke(composer: i_2, changed: Int) {
            if ((changed and 0xb) == 2 && composer.j()) {
                composer.D()
            } else {
                AdBanner.show(
                    ue0.c(),
                    null,
                    composer,
                    0,
                    2
                )
            }
        }
    }
}
