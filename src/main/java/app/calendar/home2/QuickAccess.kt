/*
 * Describes one quick access entry with its type, icon code, label string and color.
 */
package app.calendar.home2

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

data class QuickAccess(val type: QuickAccessType, val iconifyCode: String, @StringRes val labelStringResourceId: Int, @ColorRes val colorResourceId: Int)
