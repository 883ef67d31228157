package com.velrobex.yunocalendar.revamp.ui.main

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.velrobex.yunocalendar.revamp.ui.birthday.BirthdayScreen
import com.velrobex.yunocalendar.revamp.ui.birthday.BirthdayViewModel

internal class BirthdayCardContent(private val viewModel: Main2ViewModel, private val controller: NavHostController) {
    @Composable
    operator fun invoke() {
        // The screen is rebuilt from viewModel and controller every time; its own view model
        // lives on the birthday destination and reports to home's view.
        BirthdayScreen(OpenOptionsAction(viewModel, controller), androidx.lifecycle.viewmodel.compose.viewModel { BirthdayViewModel(viewModel.dataManager) }, viewModel.homePageView,
        )
    }

}
