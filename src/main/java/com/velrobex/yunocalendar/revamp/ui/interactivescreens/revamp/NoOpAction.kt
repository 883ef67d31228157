/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

val NoOpAction: () -> Unit = { -> }
