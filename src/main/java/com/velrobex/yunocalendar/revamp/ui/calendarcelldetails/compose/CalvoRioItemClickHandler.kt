package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose

import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem

/**
 * Ignores the tapped item; passed as calvoRioItemClickHandler in the preview.
 */
object CalvoRioItemClickHandler : (CalvoRioItem) -> Unit {
  override fun invoke(p1: CalvoRioItem) {
    // no op.
  }
}
