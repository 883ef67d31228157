package com.velrobex.yunocalendar.revamp.ui.main

import permission.PermissionUtil

class RefreshListener(private val viewModel: Main2ViewModel) : PermissionUtil.PermissionCallback {
    override fun onPermissionAccepted() {
        // The view model refetches the device calendars with the permission now granted.
        viewModel.onCalendarPermissionGranted()
    }

    override fun onPermissionDenied(): Unit = Unit
}
