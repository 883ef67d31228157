/*
 * If the sheet flag is true when called, waits 200 ms and then requests focus. The flag is not
 * checked again after the delay.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

suspend fun delayedHide(
    sheetState: FocusRequester,
    showBirthdaySheet: MutableState<Boolean>
) {
    if (showBirthdaySheet.value) {
        delay(200)
        sheetState.requestFocus()
    }
}
