/*
 * Fills a constraint scope with three placed blocks through direct Composer calls: a picture box,
 * a text column and a footer box. Each block follows the same steps: group starts, node creation
 * or reuse, property writes, children, then group ends. The picture source is picked in a fixed
 * order: non-blank text loaded through AsyncImages, else the bitmap, else the painter as an icon,
 * else nothing. Clicks on the text or bitmap picture go through a remembered wrapper around
 * onClick. The column and footer reuse the node factory and setters captured while building the
 * picture box.
 */
package app.cards

import androidx.compose.ui.platform.r1_2

import bitmap.ImageBitmap

import com.google.android.gms.internal.ads.cm_2

import constraint.ConstrainScope
import constraint.ConstraintScope

import draw.Clips

import font.FontWeight

import foundation.Clickables
import foundation.Images

import graphics.Color

import groups.GroupEnds

import kotlin.jvm.internal.Lambda

import layout.Arrangement
import layout.Boxes
import layout.Columns
import layout.Sizes

import material.ContentColors
import material.Icons
import material.ShapeLocals
import material.Texts
import material.TypographyLocals

import measure.ContentScale
import measure.Materializers

import node.UiNode

import nodes.NodeUpdater

import paint.Painter

import remote.AsyncImages

import runtime.Applier
import runtime.Composer

import app.ui.home.UiText

import textstyle.PlatformTextStyle
import textstyle.TextStyle

import ui.Alignment
import ui.Modifier

/**
 * Constraint layout content: an image or icon next to a column of title, subtitle and caption texts, with a footer below.
 */
class DialogContent(
    val modifier: ConstraintScope,
    val onLongClick: () -> Unit,
    val text: String?,
    val icon: ImageBitmap?,
    val painter: Painter?,
    val iconSize: Float,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val tint: Color?,
    val title: UiText?,
    defaultFlags: Int,
    val subtitle: UiText?,
    val caption: UiText?,
    val footer: UiText?
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // When the masked flags equal 2 and the composer is skipping, the previous output is kept,
        // and the scope is neither reset nor given new references.
        if ((changed and 0x0B xor 0x02) == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
            return
        }
        // reset runs before createRefs on every pass that is not skipped. The three references are
        // taken in creation order as start for the picture, middle for the texts and end for the
        // footer.
        this.modifier.reset()
        val (start, middle, end) = this.modifier.createRefs()
        // The picture box is constrained through start, and ConstrainAnchorsLambda is handed text,
        // icon, painter and iconSize.
        val iconModifier = ConstraintScope.constrainAs(Modifier, start, ConstrainAnchorsLambda(text, icon, painter, iconSize))
        composer.startReplaceableGroup(733328855)
        val boxPolicy = Boxes.rememberBoxMeasurePolicy(Alignment.CenterStart, false, composer)
        composer.startReplaceableGroup(-1323940314)
        val defaultDensity = composer.consume(r1_2.e_4)
        val defaultLayoutDirection = composer.consume(r1_2.k_3)
        val defaultViewConfiguration = composer.consume(r1_2.p_3)
        val nodeFactory = UiNode.factory
        val defaultFactory = Materializers.materializerOf(iconModifier)
        // Each of the three node blocks has this same guard, which throws NullPointerException
        // when the applier is not an Applier.
        if (composer.getApplier() !is Applier<*>) {
            androidx.activity.s_2.v()
            throw NullPointerException()
        }
        composer.startReusableNode()
        // The first pass creates the node and later passes reuse it. nodeFactory is read once here
        // and shared by all three nodes.
        if (composer.isInserting()) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        // The setters are held in locals because the column and footer nodes below pass the same
        // setters again.
        val setMeasurePolicy = UiNode.setMeasurePolicy
        NodeUpdater.set(composer, boxPolicy, setMeasurePolicy)
        val setDensity = UiNode.setDensity
        NodeUpdater.set(composer, defaultDensity, setDensity)
        val setLayoutDirection = UiNode.setLayoutDirection
        NodeUpdater.set(composer, defaultLayoutDirection, setLayoutDirection)
        val setViewConfiguration = UiNode.setViewConfiguration
        cm_2.b(
            0, defaultFactory,
            androidx.recyclerview.widget.b_2.b(composer, defaultViewConfiguration, setViewConfiguration, composer),
            composer, 2058660585
        )
        // The text is loaded as an image; otherwise the bitmap, otherwise the painter is shown.
        val imageModel = text
        // isNullOrBlank sends null, empty and whitespace-only text to the next branch, so text "
        // " together with a non-null icon shows the icon.
        if (!imageModel.isNullOrBlank()) {
            // Each source branch opens a replaceable group with its own key, so a change of source
            // between passes does not match the group of the previous child.
            composer.startReplaceableGroup(1226540355)
            val fillModifier = Sizes.fillMaxSize(Modifier)
            val clippedModifier = Clips.clip(fillModifier, composer.consume(ShapeLocals.localShapes).small)
            // The click wrapper is rebuilt only when onClick changed or nothing is stored yet, so
            // clickable gets the same Function0 on each pass while onClick stays the same.
            composer.startReplaceableGroup(1157296644)
            val clickChanged = composer.changed(onClick)
            var clickAction = composer.rememberedValue()
            if (clickChanged || clickAction === Composer.Empty) {
                clickAction = InvokeOptionalAction(onClick)
                composer.updateRememberedValue(clickAction)
            }
            composer.endReplaceableGroup()
            // The modifiers are applied in this order: fill the box, clip to the theme's small
            // shape, then make it clickable.
            val clickableModifier = Clickables.clickable(clippedModifier, clickAction as Function0<Unit>)
            val contentScale = ContentScale.Crop
            // ContentScale.Crop scales the image to cover the whole box and cuts off what falls
            // outside, instead of leaving empty bands.
            AsyncImages.asyncImage(
                imageModel, null, clickableModifier, null, null, null, contentScale, 0.0f, null, 0,
                composer, this.changedFlags shr 21 and 0x0E or 0x180030, 952
            )
            composer.endReplaceableGroup()
        } else if (this.icon != null) {
            composer.startReplaceableGroup(1226540971)
            val fillModifier = Sizes.fillMaxSize(Modifier)
            val clippedModifier = Clips.clip(fillModifier, composer.consume(ShapeLocals.localShapes).small)
            composer.startReplaceableGroup(1157296644)
            val clickChanged = composer.changed(onClick)
            var clickAction = composer.rememberedValue()
            if (clickChanged || clickAction === Composer.Empty) {
                clickAction = InvokeOptionalActionTwo(onClick)
                composer.updateRememberedValue(clickAction)
            }
            composer.endReplaceableGroup()
            val clickableModifier = Clickables.clickable(clippedModifier, clickAction as Function0<Unit>)
            val contentScale = ContentScale.Crop
            Images.image(this.icon, null, clickableModifier, null, contentScale, 0.0f, null, composer, 24632, 104)
            composer.endReplaceableGroup()
        } else if (this.painter != null) {
            composer.startReplaceableGroup(1226541580)
            val fillModifier = Sizes.fillMaxSize(Modifier)
            composer.startReplaceableGroup(1226541742)
            val tintColor = this.tint
            // A null tint falls back to the current ContentColors.localContentColor value; a
            // non-null tint is used as given.
            val color = if (tintColor == null) composer.consume(ContentColors.localContentColor).value else tintColor.value
            composer.endReplaceableGroup()
            Icons.icon(this.painter, null, fillModifier, color, composer, this.changedFlags shr 27 and 0x0E or 0x1B0, 0)
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(1226541870)
            composer.endReplaceableGroup()
        }
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        // The text column's constraint block captures end and start, so it is remembered and
        // rebuilt only when either reference changes.
        composer.startReplaceableGroup(511388516)
        val refsChanged = composer.changed(end) or composer.changed(start)
        var constrainBlock = composer.rememberedValue()
        if (refsChanged || constrainBlock === Composer.Empty) {
            constrainBlock = ConstrainBetweenLambda(end, start)
            composer.updateRememberedValue(constrainBlock)
        }
        composer.endReplaceableGroup()
        // The column is placed through middle using the remembered block.
        val columnModifier = androidx.activity.s_2.G(
            ConstraintScope.constrainAs(Modifier, middle, constrainBlock as Function1<ConstrainScope, Unit>),
            8f, 0.0f, 0.0f, 0.0f, 14
        )
        // Arrangement.Center centres whichever texts are present along the column's height; with
        // title, subtitle and caption all null, the column has no children.
        val verticalArrangement = Arrangement.Center
        composer.startReplaceableGroup(-483455358)
        val columnPolicy = Columns.columnMeasurePolicy(verticalArrangement, Alignment.Start, composer)
        composer.startReplaceableGroup(-1323940314)
        val defaultDensity2 = composer.consume(r1_2.e_4)
        val defaultLayoutDirection2 = composer.consume(r1_2.k_3)
        val defaultViewConfiguration2 = composer.consume(r1_2.p_3)
        val defaultFactory2 = Materializers.materializerOf(columnModifier)
        if (composer.getApplier() !is Applier<*>) {
            androidx.activity.s_2.v()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.isInserting()) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        androidx.fragment.app.m_2.e(
            0, defaultFactory2,
            androidx.recyclerview.widget.b_2.c(
                composer, composer, columnPolicy, setMeasurePolicy, composer, defaultDensity2, setDensity,
                composer, defaultLayoutDirection2, setLayoutDirection, composer, defaultViewConfiguration2,
                setViewConfiguration, composer
            ),
            composer, 2058660585, 1226542466
        )
        val title = this.title
        // Each text is emitted only when its UiText is non-null, so a missing title lets the
        // subtitle and caption take its place rather than leaving an empty slot.
        if (title != null) {
            val titleModifier = Sizes.wrapContentHeight(Sizes.fillMaxWidth(Modifier))
            val titleText = title.resolve(composer)
            val fontWeight = FontWeight.Bold
            // The title uses the caption typography in bold. The subtitle below uses body1 in
            // normal weight, and the caption and footer use the caption typography in bold again.
            Texts.text(
                titleText, titleModifier, 0L, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, null,
                TextStyle.copyStyle(composer.consume(TypographyLocals.localTypography).caption, 0L, null, null, PlatformTextStyle(), 3932159),
                composer, 196656, 0, 32732
            )
        }
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(1226543070)
        val subtitle = this.subtitle
        if (subtitle != null) {
            val subtitleModifier = Sizes.wrapContentHeight(
                Sizes.fillMaxWidth(androidx.activity.s_2.G(Modifier, 0.0f, 2f, 0.0f, 0.0f, 13))
            )
            val subtitleText = subtitle.resolve(composer)
            val fontWeight = FontWeight.Normal
            Texts.text(
                subtitleText, subtitleModifier, 0L, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, null,
                TextStyle.copyStyle(composer.consume(TypographyLocals.localTypography).body1, 0L, null, null, PlatformTextStyle(), 3932159),
                composer, 196656, 0, 32732
            )
        }
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(-1080160701)
        val caption = this.caption
        if (caption != null) {
            val captionModifier = Sizes.wrapContentHeight(
                Sizes.fillMaxWidth(androidx.activity.s_2.G(Modifier, 0.0f, 2f, 0.0f, 0.0f, 13))
            )
            val captionText = caption.resolve(composer)
            val fontWeight = FontWeight.Bold
            Texts.text(
                captionText, captionModifier, 0L, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, null,
                TextStyle.copyStyle(composer.consume(TypographyLocals.localTypography).caption, 0L, null, null, PlatformTextStyle(), 3932159),
                composer, 196656, 0, 32732
            )
        }
        androidx.activity.r_2.b(composer)
        // The footer box is constrained through end with ConstrainTopBottomLambda, and its content
        // is centred.
        val footerBoxModifier = ConstraintScope.constrainAs(
            androidx.activity.s_2.G(Modifier, 0.0f, 4f, 0.0f, 0.0f, 13),
            end, ConstrainTopBottomLambda
        )
        val footerAlignment = Alignment.Center
        composer.startReplaceableGroup(733328855)
        val footerPolicy = Boxes.rememberBoxMeasurePolicy(footerAlignment, false, composer)
        composer.startReplaceableGroup(-1323940314)
        val defaultDensity3 = composer.consume(r1_2.e_4)
        val defaultLayoutDirection3 = composer.consume(r1_2.k_3)
        val defaultViewConfiguration3 = composer.consume(r1_2.p_3)
        val defaultFactory3 = Materializers.materializerOf(footerBoxModifier)
        if (composer.getApplier() !is Applier<*>) {
            androidx.activity.s_2.v()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.isInserting()) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        cm_2.b(
            0, defaultFactory3,
            androidx.recyclerview.widget.b_2.c(
                composer, composer, footerPolicy, setMeasurePolicy, composer, defaultDensity3, setDensity,
                composer, defaultLayoutDirection3, setLayoutDirection, composer, defaultViewConfiguration3,
                setViewConfiguration, composer
            ),
            composer, 2058660585
        )
        val footer = this.footer
        if (footer != null) {
            // The footer text takes its own content size and is positioned by the box's Center
            // alignment; a null footer leaves the box empty.
            val footerModifier = Sizes.wrapContentSize(Modifier, null, 3)
            val footerText = footer.resolve(composer)
            val fontWeight = FontWeight.Bold
            Texts.text(
                footerText, footerModifier, 0L, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, null,
                TextStyle.copyStyle(composer.consume(TypographyLocals.localTypography).caption, 0L, null, null, PlatformTextStyle(), 3932159),
                composer, 196656, 0, 32732
            )
        }
        // This is the last Composer call of the pass, and every group or node opened for the
        // column and footer must be closed by the time invoke returns.
        GroupEnds.closeGroups(composer)
    }
}
