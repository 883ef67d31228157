/*
 * True only when the first argument is above 1; others are ignored.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import androidx.compose.ui.geometry.Offset

val FloatThresholdPredicate: (Float, Offset, Float) -> Boolean =
    { input: Float, _: Offset, _: Float -> input > 1f }
