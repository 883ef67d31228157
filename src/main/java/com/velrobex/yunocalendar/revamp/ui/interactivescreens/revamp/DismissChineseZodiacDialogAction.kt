/*
 * Hides the Chinese zodiac dialog, whatever state it was in before.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import kotlinx.coroutines.flow.update

internal fun Interactive2ViewModel.onDismissChineseZodiacDialog() {
    _chineseZodiacUiStateRows.update { ChineseZodiacDialogState.Hidden }
}
