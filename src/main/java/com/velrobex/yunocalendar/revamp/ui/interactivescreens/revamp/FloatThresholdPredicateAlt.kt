/*
 * Ignores the offset and last float; an input of 1 gives false, 1.01 true.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import androidx.compose.ui.geometry.Offset

val FloatThresholdPredicateAlt: (Float, Offset, Float) -> Boolean =
    { inputAlt: Float, _: Offset, _: Float -> inputAlt > 1f }
