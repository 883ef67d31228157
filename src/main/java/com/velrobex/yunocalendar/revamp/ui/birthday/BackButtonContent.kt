/*
 * Draws the back control: d1_2.a receives a ClearSearchAction bound to the view model, which calls
 * finishSafely on the view, together with DialogComposables.backButton.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import app.birthday.DialogComposables
import m0.d1_2

class BackButtonContent(
    private val viewModel: BirthdayViewModel
) : (o0.i_2, Int) -> Unit {
    override fun invoke(composer: o0.i_2, changed: Int) {
        // The call is skipped only when changed masked with 0xB equals 2 and composer.j() returns
        // true. For example, changed 6 masks to 2, so the outcome then depends on j().
        if ((changed and 0x0000000B) != 0x00000002 || !composer.j()) {
            d1_2.a(
                ClearSearchAction(viewModel),
                null,
                false,
                null,
                null,
                DialogComposables.backButton,
                composer,
                196608,
                30
            )
        } else {
            composer.D()
        }
    }
}
