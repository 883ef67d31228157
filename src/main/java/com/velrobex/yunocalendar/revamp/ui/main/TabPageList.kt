package com.velrobex.yunocalendar.revamp.ui.main

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import tabs.MainTab

internal class TabPageList(private val showBanner: Boolean, private val navController: NavHostController, private val bottomNavigationItems: List<MainTab>) {
    @Composable
    operator fun invoke() {
        run {
            // The bar is drawn only when showBanner is false; when it is true, this slot draws
            // nothing.
            if (!showBanner) {
                BottomNavigationBar(navController, bottomNavigationItems, IgnoreTabPageAction, )
            }
        }
    }

}
