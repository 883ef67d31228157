/*
 * Shared callback that does nothing, for any slot that needs a () -> Unit.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

internal val EmptyAction: () -> Unit = { }
