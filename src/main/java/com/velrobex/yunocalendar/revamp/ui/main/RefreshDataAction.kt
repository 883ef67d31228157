/*
 * When invoked, pops the top destination off the given host controller's back stack.
 */
package com.velrobex.yunocalendar.revamp.ui.main

class RefreshDataAction(val navController: androidx.navigation.NavHostController) : Function0<Unit> {
    override operator fun invoke() {
        navController.popBackStack()
    }
}
