/*
 * Chinese zodiac dialog state: Hidden, or Shown with what to display.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac

sealed interface ChineseZodiacDialogState {
    object Hidden : ChineseZodiacDialogState

    /**
     * Carries the zodiac to show together with its languageCode and pigFree flag.
     */
    data class Shown(
        val data: ChineseZodiac,
        val languageCode: String,
        val pigFree: Boolean
    ) : ChineseZodiacDialogState
}
