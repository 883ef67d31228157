package com.velrobex.yunocalendar.revamp.ui.birthday

import o0.r1_2

class ClearSearchAndShowAction(
    private val queryState: r1_2<String>,
    private val searchModeState: r1_2<Boolean>
) : () -> Unit {
    operator override fun invoke() {
        // Clears the query before turning search mode on, so a search always starts from empty
        // text.
        queryState.value = ""
        searchModeState.value = true
    }
}
