/*
 * Builds ad content inside a constraint layout scope by driving the Compose runtime directly. It
 * emits one layout node holding the banner, placed by AdsConstraintBlock on child_1. It then emits
 * a second node holding the confirmation dialog, placed on child_2 by a block anchored to child_1.
 * Each node is created on first insertion or reused afterwards, gets its measure policy, density,
 * layout direction and view configuration, and then receives its content. Groups must close in
 * reverse order of opening, or the composer's slot table no longer matches.
 */
package ads3

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import com.velrobex.yunolibrary.ui.base.ads.BaseAdsComposeActivity
import com.velrobex.yunolibrary.ui.base.ads.AdsConstraintBlock
import com.velrobex.yunolibrary.ui.base.ads.AnchoredConstraintBlock
import ads.AdsDecision

/**
 * Ads内容以及Confirmation Dialog回调
 */
class AdsContentLambda(
    private val adsViewModel: r2.m_2,
    private val onAdEvent:()-> Unit,
    private val shouldShowAdsState: MutableState<AdsDecision>,
    private val activity : BaseAdsComposeActivity
) : (Composer, Int) -> Unit {

    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Composer, flag: Int) {
        // The body runs unless the masked flag equals 2 and the composer can skip; for example
        // flag 2 gives 2 and 11 = 2, so a skipping composer jumps past, while flag 3 gives 3 and
        // always runs.
        if (flag and 11 != 2 || !composer.skipping) {
            adsViewModel.d()
            // 添加constraint ids
            val refs = adsViewModel.c()
            val child_1 = refs.a()
            val child_2 = refs.b()
            val bannerBoxModifier = z.c2_2.r(r2.m_2.a(Modifier, child_1, AdsConstraintBlock))
            // Box holding the banner
            composer.startReplaceableGroup(733328855)
            // The same alignment is used for the banner box and the dialog box.
            val alignment = z0.a_2.a_3.a
            val bannerMeasurePolicy = z.k_2.c(alignment, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val bannerDensity = composer.consume(LocalDensity)
            val bannerLayoutDirection = composer.consume(LocalLayoutDirection)
            val bannerViewConfiguration = composer.consume(LocalViewConfiguration)
            val nodeConstructor = t1.g_2.a_2.b_4
            val bannerMaterializer = r1.r_2.b(bannerBoxModifier)
            if (composer.applier !is Applier<*>) {
                androidx.activity.s_2.v()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // On first composition the node is built with nodeConstructor; on recomposition the
            // existing node is reused.
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            // These setter values are reused when configuring the dialog node below.
            val setMeasurePolicy = t1.g_2.a_2.e_4
            gi.b_2.f(composer, bannerMeasurePolicy, setMeasurePolicy)
            val setDensity = t1.g_2.a_2.d_4
            gi.b_2.f(composer, bannerDensity, setDensity)
            val setLayoutDirection = t1.g_2.a_2.f_4
            gi.b_2.f(composer, bannerLayoutDirection, setLayoutDirection)
            val setViewConfiguration = t1.g_2.a_2.g
            androidx.fragment.app.m_2.e(
                0,
                bannerMaterializer,
                androidx.recyclerview.widget.b_2.b(composer, bannerViewConfiguration, setViewConfiguration, composer),
                composer,
                2058660585,
                -2137368960
            )
            val bannerContentModifier = z.c2_2.r(z.c2_2.h(Modifier))
            // Reading the state during composition subscribes this lambda to it, so a new
            // AdsDecision recomposes the banner.
            val shouldShowAds = shouldShowAdsState.value
            val adUnitId = activity.getBannerAdUnitId()
            val adsManager = activity.getAdsManager()
            // Runs before the manager's view is fetched for AdsBanner.
            activity.prepareAdsView()
            AdsBanner(
                adsModifier = bannerContentModifier,
                shouldShowAds = shouldShowAds,
                adUnitId = adUnitId,
                adsView = adsManager.getView(activity),
                composer = composer,
                flag1 = 4102,
                flag2 = 0
            )
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // Closes the banner node; the remaining ends close the outer groups, so the dialog box
            // starts at the same nesting level.
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // Constraint block anchored to the banner, remembered per banner reference
            composer.startReplaceableGroup(1157296644)
            // changed compares child_1 with the value stored on the last pass; only a different
            // reference, or an empty slot on first composition, builds a new
            // AnchoredConstraintBlock, so one block instance survives recompositions.
            val refChanged = composer.changed(child_1)
            var anchoredBlock = composer.rememberedValue()
            if (refChanged || anchoredBlock == Composer.Empty) {
                anchoredBlock = AnchoredConstraintBlock(child_1)
                composer.updateRememberedValue(anchoredBlock)
            }
            composer.endReplaceableGroup()
            // The cast holds because this slot only ever stores an AnchoredConstraintBlock.
            val dialogBoxModifier = r2.m_2.a(Modifier, child_2, anchoredBlock as AnchoredConstraintBlock)
            // Box holding the confirmation dialog
            composer.startReplaceableGroup(733328855)
            val dialogMeasurePolicy = z.k_2.c(alignment, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val dialogDensity = composer.consume(LocalDensity)
            val dialogLayoutDirection = composer.consume(LocalLayoutDirection)
            val dialogViewConfiguration = composer.consume(LocalViewConfiguration)
            val dialogMaterializer = r1.r_2.b(dialogBoxModifier)
            if (composer.applier !is Applier<*>) {
                androidx.activity.s_2.v()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            // Same node setup as the banner, with all four values passed in one call.
            androidx.fragment.app.m_2.e(
                0,
                dialogMaterializer,
                androidx.recyclerview.widget.b_2.c(
                    composer, composer, dialogMeasurePolicy, setMeasurePolicy,
                    composer, dialogDensity, setDensity,
                    composer, dialogLayoutDirection, setLayoutDirection,
                    composer, dialogViewConfiguration, setViewConfiguration, composer
                ),
                composer,
                2058660585,
                -2137368960
            )
            // Throws ClassCastException if the activity's view model does not extend
            // BaseAdsComposeActivityHost.
            activity.ConfirmationDialog(activity.getViewModel() as BaseAdsComposeActivityHost<*, *>, composer = composer)
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
        else {
            // Skipping keeps the previously emitted banner and dialog nodes as they are.
            composer.skipToGroupEnd()
        }
    }

}
