package com.velrobex.yunocalendar.revamp.ui.main

import kotlin.jvm.internal.Lambda
import o0.i_2
import tabs.TabItem
import y4.x_2

internal class TabPageList(private val showTabs: Boolean, private val controller: x_2, private val tabs: List<TabItem>): Lambda<Unit>(2), Function2<i_2, Int, Unit> {
    override fun invoke(
        call: i_2,
        changed: Int
    ) {
        if ((changed and 0b1011) == 0b0010 && call.j()) call.D() else {
            // The bar is drawn only when showTabs is false; when it is true, this slot draws
            // nothing.
            if (!showTabs) {
                BottomNavigationBar(controller, tabs, IgnoreTabPageAction, call, 456, )
            }
        }
    }

}
