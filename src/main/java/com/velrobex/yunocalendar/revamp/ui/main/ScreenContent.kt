package com.velrobex.yunocalendar.revamp.ui.main

import kotlin.jvm.internal.Lambda
import lz.h0_2
import m0.w0_2
import o0.i_2
import o0.k3_2
import o0.r1_2

internal class ScreenContent(private val titleState: k3_2<String>, private val viewModel: Main2ViewModel, private val boolState: r1_2<Boolean>, private val scope: h0_2, private val drawerState: w0_2, private val subtitleState: k3_2<String?>, private val tabState: r1_2<String>, private val showDiscoverBadge: k3_2<Boolean>, private val showDiscoverDot: k3_2<Boolean>): Lambda<Unit>(2), Function2<i_2, Int, Unit> {
    override fun invoke(
        call: i_2,
        changed: Int
    ) {
        if ((changed and 0b1011) == 0b0010 && call.j()) call.D() else {
            // Badge and dot show only while the selected tab is "discover"; on any other tab both
            // are false whatever their states hold.
            MainTopAppBar(titleState.value, NoOpViewModelAction(viewModel), boolState.value, OpenDrawerAction(drawerState, scope), subtitleState.value, tabState.value == "discover" && showDiscoverBadge.value, tabState.value == "discover" && showDiscoverDot.value, LoadDataAction(viewModel), OnCloseAction(viewModel), OnNavigateAction(viewModel), call, 0, )
        }
    }

}
