/*
 * Emits the dialog body through direct Composer calls: one column node holding a title text, one
 * text button per label and a spacer at the bottom. invoke first checks whether it can skip, then
 * creates or reuses the column node and writes its measure policy and consumed locals. After that
 * it emits the children. Each button's click is an IndexedAction remembered per index, and its
 * label is drawn by LabelButtonContent. Every group start must keep its matching end, so any
 * change to the emitted children must keep starts and ends balanced.
 */
package app.cards

import androidx.compose.ui.platform.r1_2

import com.google.android.gms.internal.ads.cm_2
import com.google.android.gms.internal.ads.ug0

import kotlin.jvm.internal.Lambda

import lambda.ComposableLambdas

import layout.Arrangement
import layout.Columns
import layout.Sizes

import material.Buttons
import material.ColorLocals
import material.Texts
import material.TypographyLocals

import measure.Materializers

import node.UiNode

import nodes.NodeUpdater

import runtime.Applier
import runtime.Composer

import app.ui.home.UiText

import textstyle.TextStyle

import ui.Alignment
import ui.Modifier

class ActionListContent(
    val title: UiText,
    changed: Int,
    labels: List<UiText>,
    onActionSelected: Function1<Int, Unit>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    val labels = labels
    val onActionSelected = onActionSelected

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // When the masked change flags equal 2 and the composer reports skipping, skipToGroupEnd
        // keeps the column from the last pass and none of the code below runs.
        if ((changed and 0xB) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
            return
        }
        val columnModifier = Sizes.wrapContentHeight(Sizes.fillMaxWidth(Modifier))
        val titleLabel = this.title
        val labels = this.labels
        val onClickEvent = this.onActionSelected
        composer.startReplaceableGroup(-483455358)
        val measurePolicy = Columns.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
        composer.startReplaceableGroup(-1323940314)
        val density = composer.consume(r1_2.e_4)
        val layoutDirection = composer.consume(r1_2.k_3)
        val viewConfiguration = composer.consume(r1_2.p_3)
        val nodeFactory = UiNode.factory
        val materialized = Materializers.materializerOf(columnModifier)
        // If the applier is not an Applier, composition stops with a thrown NullPointerException
        // before any node is created.
        if (composer.getApplier() !is Applier<*>) {
            androidx.activity.s_2.v()
            throw NullPointerException()
        }
        composer.startReusableNode()
        // On first composition a new UiNode comes from the factory. On later passes the node
        // already at this position is reused, and only the NodeUpdater.set calls below touch it.
        if (composer.isInserting()) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        NodeUpdater.set(composer, measurePolicy, UiNode.setMeasurePolicy)
        NodeUpdater.set(composer, density, UiNode.setDensity)
        NodeUpdater.set(composer, layoutDirection, UiNode.setLayoutDirection)
        cm_2.b(
            0, materialized,
            androidx.recyclerview.widget.b_2.b(composer, viewConfiguration, UiNode.setViewConfiguration, composer),
            composer, 2058660585
        )
        val padding = 16f
        val titleModifier = androidx.activity.s_2.D(Modifier, padding, padding)
        Texts.text(
            titleLabel.resolve(composer), titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
            TextStyle.copyStyle(
                composer.consume(TypographyLocals.localTypography).subtitle2,
                composer.consume(ColorLocals.localColors).onSurface(),
                null, null, null, 4194302
            ),
            composer, 48, 0, 32764
        )
        composer.startReplaceableGroup(232204938)
        val size = labels.size
        var index = 0
        while (index < size) {
            composer.startReplaceableGroup(511388516)
            // The click action is rebuilt only when the callback or the index differs from the
            // last pass, or when nothing is stored yet. Otherwise the same IndexedAction instance
            // is reused, so index 2 with an unchanged callback keeps its stored action.
            val callbackChanged = composer.changed(onClickEvent)
            val anyChanged = composer.changed(index) or callbackChanged
            var action = composer.rememberedValue()
            if (anyChanged || action === Composer.Empty) {
                action = IndexedAction(index, onClickEvent)
                composer.updateRememberedValue(action)
            }
            composer.endReplaceableGroup()
            // LabelButtonContent receives the index and the whole list, and it looks the label up
            // itself when it draws.
            Buttons.textButton(
                action as Function0<Unit>, Sizes.wrapContentHeight(Sizes.fillMaxWidth(Modifier)), false,
                null, null, null, null, null, null,
                ComposableLambdas.composableLambda(composer, 934436245, LabelButtonContent(index, labels)),
                composer, 805306416, 508
            )
            index++
        }
        // This closes the per-label group. The end calls after the spacer close the node and the
        // groups still open around it, and their count must stay in step with the starts above.
        composer.endReplaceableGroup()
        ug0.a(Sizes.height(Sizes.fillMaxWidth(Modifier), 8f), composer, 6)
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
