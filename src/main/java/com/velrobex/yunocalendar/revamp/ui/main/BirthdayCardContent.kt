package com.velrobex.yunocalendar.revamp.ui.main

import com.velrobex.yunocalendar.revamp.ui.birthday.BirthdayScreen
import kotlin.jvm.internal.Lambda
import o0.i_2
import y4.h_2
import y4.x_2

internal class BirthdayCardContent(private val viewModel: Main2ViewModel, private val controller: x_2): Lambda<Unit>(3), Function3<h_2, i_2, Int, Unit> {
    override fun invoke(
        it: h_2,
        call: i_2,
        changed: Int
    ) {
        // The h_2 argument and change flags are ignored; the screen is rebuilt from viewModel and
        // controller every time.
        BirthdayScreen(OpenOptionsAction(viewModel, controller), null, viewModel.view,
        call, 0, 2, )
    }

}
