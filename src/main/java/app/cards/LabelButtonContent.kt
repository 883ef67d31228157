/*
 * Draws the label at index from the shared list inside a button row, using the theme's button
 * typography and onSurface colour. The label is read from the list each time the row is drawn, not
 * when it is built.
 */
package app.cards

import kotlin.jvm.internal.Lambda

import layout.RowScope
import layout.Sizes

import material.ColorLocals
import material.Texts
import material.TypographyLocals

import runtime.Composer

import app.ui.home.UiText

import style.TextAlign

import textstyle.TextStyle

import ui.Modifier

class LabelButtonContent(
    val index: Int,
    val labels: List<UiText>
) : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, intValue: Int) {
        if ((intValue and 0x51) == 0x10 && composer.isSkipping()) {
            composer.skipToGroupEnd()
            return
        }
        val modifier = androidx.activity.s_2.D(Sizes.wrapContentHeight(Sizes.fillMaxWidth(Modifier)), 32f, 8f)
        // The lookup happens while drawing, so index must stay below labels.size; an index out of
        // range throws from the list access.
        val label = this.labels[this.index].resolve(composer)
        val style = TextStyle.copyStyle(
            composer.consume(TypographyLocals.localTypography).button,
            composer.consume(ColorLocals.localColors).onSurface(),
            null, null, null, 4194302
        )
        Texts.text(
            label, modifier, 0L, 0L, null, null, null, 0L, null, TextAlign(5), 0L, 0, false, 0, null, style,
            composer, 48, 0, 32252
        )
    }
}
