/*
 * Lays out the search bar as a row: a leading d1_2.a control wired to SearchBarIconAction with
 * DialogComposables.closeButton, followed by a SearchTextField. The text field shows queryState's
 * current value and sends edits to SearchQueryChangeHandler. That handler writes queryState and
 * forwards to the view model only in search mode, so the shown text and the search share one
 * state. The row's modifier, density, layout direction and view configuration are gathered first,
 * then passed in order to gi.b_2.f and getLayoutNode.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import androidx.compose.ui.platform.l3_2
import com.velrobex.thailandcalendar.R
import app.birthday.DialogComposables
import components.searchBarDecoration
import m0.d1_2
import o0.r1_2
import search.SearchTextField
import z.c2_2
import z.v1_2

class SearchBarContent(
    private val searchFieldController: c1.q,
    private val viewModel: BirthdayViewModel,
    private val queryState: r1_2<String>,
    private val searchModeState: r1_2<Boolean>
) : (t.h_2, o0.i_2, Int) -> Unit {
    override fun invoke(scope: t.h_2, composer: o0.i_2, changed: Int) {
        val decoratedModifier = m1.c_2.e(
            c2_2.h(z0.f_2.a_2.a),
            searchBarDecoration
        )
        val rowModifier = androidx.activity.s_2.D(
            decoratedModifier,
            2f,
            4
        )

        composer.v(693286680)
        val rowMeasureProvider = v1_2.a(
            z.e_2.a,
            z0.a_2.a_3.j,
            composer
        )

        composer.v(-1323940314)
        // These three values come from composer.l with fixed keys and are cast; a value of another
        // type throws ClassCastException.
        val density = composer.l(androidx.compose.ui.platform.r1_2.e_4) as o2.d_2
        val layoutDirection = composer.l(androidx.compose.ui.platform.r1_2.k_3) as o2.m_2
        val viewConfiguration = composer.l(androidx.compose.ui.platform.r1_2.p_3) as l3_2
        val updateFactory = t1.g_2.a_2.b_4
        val getLayoutNode = r1.r_2.b(rowModifier)

        // If composer.k() is not an o0.d_2, the bar is abandoned: s_2.v() is called and then a
        // NullPointerException is thrown.
        if (composer.k() !is o0.d_2) {
            androidx.activity.s_2.v()
            throw NullPointerException()
        } else {
            composer.B()
            // Calls g with updateFactory when composer.f() is true and o otherwise; C follows in
            // both cases.
            if (composer.f()) {
                composer.g(updateFactory)
            } else {
                composer.o()
            }
            composer.C()
            gi.b_2.f(
                composer,
                rowMeasureProvider,
                t1.g_2.a_2.e_4
            )
            gi.b_2.f(
                composer,
                density,
                t1.g_2.a_2.d_4
            )
            gi.b_2.f(
                composer,
                layoutDirection,
                t1.g_2.a_2.f_4
            )
            getLayoutNode.invoke(
                androidx.recyclerview.widget.b_2.b(composer, viewConfiguration, t1.g_2.a_2.g, composer),
                composer,
                0
            )
            composer.v(2058660585)

            d1_2.a(
                SearchBarIconAction(viewModel, queryState, searchModeState),
                null,
                false,
                null,
                null,
                DialogComposables.closeButton,
                composer,
                196608,
                30
            )

            val searchBarModifier = androidx.activity.s_2.C(
                c2_2.t(c2_2.h(z0.f_2.a_2.a)),
                2f
            )
            // The query is read here so that each invocation shows the latest query text.
            val query = queryState.value

            SearchTextField(
                searchBarModifier,
                hd.a_2.F(R.string.common_search_hint, composer),
                query,
                z1.z_2.a(z1.z_2.d, e1.a0_2.e, null, null, null, 4194302),
                searchFieldController,
                SearchQueryChangeHandler(viewModel, queryState, searchModeState),
                composer,
                24582,
                0
            )

            bh.f_2.a(composer)
        }
    }
}
