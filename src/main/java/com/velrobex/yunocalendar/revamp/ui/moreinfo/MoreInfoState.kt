/*
 * Models the states the More Info screen renders: initial, loading, a loaded list with its
 * language code, or an error with an optional cause.
 */
package com.velrobex.yunocalendar.revamp.ui.moreinfo

import com.velrobex.yunocalendar.revamp.data.model.MoreInfo

sealed class MoreInfoState {

    data class Success(
        val moreInfoList: List<MoreInfo>,
        val languageCode: String
    ) : MoreInfoState()

    data class Error(
        val exception: Throwable? = null
    ) : MoreInfoState()

    object LoadingState : MoreInfoState()

    object InitialState : MoreInfoState()
}
