/*
 * Adds no members, so implementers take on only BaseAdsComposeView's contract.
 */
package app.ui.base

import ui.base.BaseView

interface BaseAdsView : BaseAdsComposeView {
}
