/*
 * Builds the settings body inside the given padding from the held SettingsUiState. Success yields
 * a column with an optional NoticeCard, a box holding activity.SettingsList, and a row ending in a
 * 24.0f area given CornerBoxPointerInput. Loading yields one box with an x2_2.a indicator. Each
 * layout reads density, layout direction and view configuration through composer.l, checks
 * composer.k(), and calls B. It then calls g with nodeConstructor when composer.f() is true, or o
 * otherwise, and passes its measure policy and those values with their t1.g_2.a_2 setter keys.
 */
package com.velrobex.yunocalendar.revamp.ui.settings

import androidx.activity.s_2
import androidx.compose.ui.platform.h2_2
import androidx.compose.ui.platform.r1_2
import com.google.android.gms.internal.ads.cm_2
import m0.x2_2
import notice.NoticeCard
import o0.i_2
import o0.k3_2
import o1.i0_2
import r1.r_2
import z.c2_2
import z.j_2
import z.o1_2
import z.v1_2

/**
 * Receives the state, the view model handed to the notice and corner handlers, and the activity
 * that supplies SettingsList. invoke takes padding values, the composer and an int whose bits are
 * tested first.
 */
internal class SettingsStateContent(
    state: o0.r1_2<SettingsUiState>,
    private val viewModel: SettingsViewModel,
    private val activity: SettingsActivity
) : Function3<o1_2, i_2, Int, Unit> {
    private val state: k3_2<SettingsUiState> = state

    override fun invoke(
        paddingValues: o1_2,
        composer: i_2,
        i: Int
    ) {
        var i: Int = i
        // When bits 1 to 3 are all clear, bit 2 is set if composer.J(paddingValues) is true and
        // bit 1 otherwise, so 0x10 becomes 0x14 or 0x12.
        if (i.and(0x0000000e) == 0)
            i = i.or(if (composer.J(paddingValues)) 0x00000004 else 0x00000002)

        // 0x5b keeps bits 0, 1, 3, 4 and 6, and the xor with 0x12 is zero only when bits 1 and 4
        // are set and the others among those are clear. So 0x12 skips every branch if composer.j()
        // is true, while 0x14 masks to 0x10 and always reaches the when.
        if (i.and(0x0000005b).xor(0x00000012) == 0 && composer.j()) composer.D()
        else when (state.value) {
            is SettingsUiState.Success -> {
                composer.v(-1696962650)
                val settingsUiData = (state.value as SettingsUiState.Success).settingsUiData
                val modifier = z0.f_2.a_2.a
                // Only this column and the Loading box get paddingValues. The box and row below
                // start again from the plain modifier.
                val columnModifier = s_2.B(c2_2.g(modifier), paddingValues)

                // Column filling the screen
                composer.v(-483455358)
                val columnMeasurePolicy = z.s_2.a(z.e_2.c, z0.a_2.a_3.l, composer)
                composer.v(-1323940314)
                // These keys stay in locals for the box and row, which call composer.l on them
                // again rather than reusing this column's density, direction and configuration.
                val localDensity = r1_2.e_4
                val density = composer.l(localDensity) as o2.d_2
                val localLayoutDirection = r1_2.k_3
                val layoutDirection = composer.l(localLayoutDirection) as o2.m_2
                val localViewConfiguration = r1_2.p_3
                val viewConfiguration =
                    composer.l(localViewConfiguration) as androidx.compose.ui.platform.l3_2
                // The box and row reuse nodeConstructor and the four setter keys read below, so
                // these must stay if the column is removed.
                val nodeConstructor = t1.g_2.a_2.b_4
                val columnContent = r_2.b(columnModifier)
                // If composer.k() is not an o0.d_2, s_2.v runs and a NullPointerException is
                // thrown before B is reached. The box, the row and the Loading box repeat this
                // guard.
                if (composer.k() !is o0.d_2) {
                    s_2.v()
                    throw NullPointerException()
                }
                composer.B()
                if (composer.f()) {
                    composer.g(nodeConstructor)
                } else {
                    composer.o()
                }
                composer.C()
                val setMeasurePolicy = t1.g_2.a_2.e_4
                gi.b_2.f(composer, columnMeasurePolicy, setMeasurePolicy)
                val setDensity = t1.g_2.a_2.d_4
                gi.b_2.f(composer, density, setDensity)
                val setLayoutDirection = t1.g_2.a_2.f_4
                gi.b_2.f(composer, layoutDirection, setLayoutDirection)
                val setViewConfiguration = t1.g_2.a_2.g
                androidx.fragment.app.m_2.e(
                    0,
                    columnContent,
                    androidx.recyclerview.widget.b_2.b(composer, viewConfiguration, setViewConfiguration, composer),
                    composer,
                    2058660585,
                    -76977549
                )
                // NoticeCard is composed only when showNotice is true, after the column's content
                // call and before its closing I, with a NoticeClickHandler over the view model.
                if (settingsUiData.showNotice) {
                    NoticeCard(settingsUiData.notice, NoticeClickHandler(viewModel), composer, 8)
                }
                composer.I()

                // Box holding the settings list
                val boxModifier = c2_2.g(modifier)
                composer.v(733328855)
                val boxMeasurePolicy = z.k_2.c(z0.a_2.a_3.a, false, composer)
                composer.v(-1323940314)
                val boxDensity = composer.l(localDensity) as o2.d_2
                val boxLayoutDirection = composer.l(localLayoutDirection) as o2.m_2
                val boxViewConfiguration =
                    composer.l(localViewConfiguration) as androidx.compose.ui.platform.l3_2
                val boxContent = r_2.b(boxModifier)
                if (composer.k() !is o0.d_2) {
                    s_2.v()
                    throw NullPointerException()
                }
                composer.B()
                if (composer.f()) {
                    composer.g(nodeConstructor)
                } else {
                    composer.o()
                }
                // Unlike the column, the box hands its measure policy, density, layout direction
                // and view configuration, with their setter keys, to a single b_2.c call and skips
                // C.
                cm_2.b(
                    0,
                    boxContent,
                    androidx.recyclerview.widget.b_2.c(
                        composer, composer, boxMeasurePolicy, setMeasurePolicy, composer, boxDensity, setDensity,
                        composer, boxLayoutDirection, setLayoutDirection, composer, boxViewConfiguration,
                        setViewConfiguration, composer
                    ),
                    composer,
                    2058660585
                )
                activity.SettingsList(settingsUiData, composer, 72)

                // Row with the small touch area at its end
                val rowModifier = c2_2.r(c2_2.h(modifier))
                val rowArrangement = z.e_2.b
                composer.v(693286680)
                val rowMeasurePolicy = v1_2.a(rowArrangement, z0.a_2.a_3.i, composer)
                composer.v(-1323940314)
                val rowDensity = composer.l(localDensity) as o2.d_2
                val rowLayoutDirection = composer.l(localLayoutDirection) as o2.m_2
                val rowViewConfiguration =
                    composer.l(localViewConfiguration) as androidx.compose.ui.platform.l3_2
                val rowContent = r_2.b(rowModifier)
                if (composer.k() !is o0.d_2) {
                    s_2.v()
                    throw NullPointerException()
                }
                composer.B()
                if (composer.f()) {
                    composer.g(nodeConstructor)
                } else {
                    composer.o()
                }
                cm_2.b(
                    0,
                    rowContent,
                    androidx.recyclerview.widget.b_2.c(
                        composer, composer, rowMeasurePolicy, setMeasurePolicy, composer, rowDensity, setDensity,
                        composer, rowLayoutDirection, setLayoutDirection, composer, rowViewConfiguration,
                        setViewConfiguration, composer
                    ),
                    composer,
                    2058660585
                )
                // s_2.G gets 16.0f as the third of four values, with mask 11, which sets bits 0, 1
                // and 3 and clears bit 2. c2_2.m then takes 24.0f, and i0_2.b attaches
                // CornerBoxPointerInput with Unit.
                z.k_2.a(
                    i0_2.b(
                        c2_2.m(s_2.G(modifier, 0.0f, 0.0f, 16.0f, 0.0f, 11), 24.0f),
                        Unit,
                        CornerBoxPointerInput(viewModel, null)
                    ),
                    composer,
                    0
                )
                // The tail is three copies of the run I, r, I, I, I, matching the three layouts
                // this branch opens. Loading opens one box and ends with one copy.
                composer.I()
                composer.r()
                composer.I()
                composer.I()
                composer.I()
                composer.I()
                composer.r()
                composer.I()
                composer.I()
                composer.I()
                composer.I()
                composer.r()
                composer.I()
                composer.I()
                composer.I()
            }
            is SettingsUiState.Error -> {
                composer.v(-1696960989)
                s_2.B(c2_2.g(z0.f_2.a_2.a), paddingValues)
                state.value as SettingsUiState.Error
                throw NullPointerException()
            }
            is SettingsUiState.Loading -> {
                // Loading follows the column's steps, including C and the separate gi.b_2.f calls,
                // but reads its keys inline rather than through locals.
                composer.v(-1696960513)
                val loadingModifier = s_2.B(c2_2.g(z0.f_2.a_2.a), paddingValues)
                composer.v(733328855)
                val measurePolicy = z.k_2.c(z0.a_2.a_3.a, false, composer)
                composer.v(-1323940314)
                val density = composer.l(r1_2.e_4) as o2.d_2
                val layoutDirection = composer.l(r1_2.k_3) as o2.m_2
                val viewConfiguration = composer.l(r1_2.p_3) as androidx.compose.ui.platform.l3_2
                val nodeConstructor = t1.g_2.a_2.b_4
                val boxContent = r_2.b(loadingModifier)
                if (composer.k() !is o0.d_2) {
                    s_2.v()
                    throw NullPointerException()
                }
                composer.B()
                if (composer.f()) {
                    composer.g(nodeConstructor)
                } else {
                    composer.o()
                }
                composer.C()
                gi.b_2.f(composer, measurePolicy, t1.g_2.a_2.e_4)
                gi.b_2.f(composer, density, t1.g_2.a_2.d_4)
                gi.b_2.f(composer, layoutDirection, t1.g_2.a_2.f_4)
                cm_2.b(
                    0,
                    boxContent,
                    androidx.recyclerview.widget.b_2.b(composer, viewConfiguration, t1.g_2.a_2.g, composer),
                    composer,
                    2058660585
                )
                val center = z0.a_2.a_3.d
                // Progress indicator aligned in the middle of the box
                x2_2.a(0.0f, 0, 6, 0L, composer, j_2(center, false, h2_2.a_5))
                composer.I()
                composer.r()
                composer.I()
                composer.I()
                composer.I()
            }
            else -> {
                // Any other state passes its own constant to v and ends with one I, building no
                // layout.
                composer.v(-1696959887)
                composer.I()
            }
        }
    }
}
