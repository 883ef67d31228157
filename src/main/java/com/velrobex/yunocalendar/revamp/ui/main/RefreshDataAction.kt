package com.velrobex.yunocalendar.revamp.ui.main

/**
 * Delegates entirely to navController and holds no state of its own.
 */
class RefreshDataAction(val navController: y4.x_2) : Function0<Unit> {
    override operator fun invoke() {
        navController.m()
    }
}
