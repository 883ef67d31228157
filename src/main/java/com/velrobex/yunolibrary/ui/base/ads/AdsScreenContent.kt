/*
 * Builds the ads screen from a p1 argument and a flags int p2. It reads the view model's answer,
 * keeps three values in p1 across invocations, and lays out AdsLayoutContent through r_2.a. It
 * then passes two blocks to t.g_2.d: AdsAnimatedVisibilityContent, gated by the dialog state's
 * loadingVisible, and AdsTitledVisibilityContent, gated by messageVisible. Each kept value follows
 * the same pattern. p1.v(key) comes first, and p1.w() returns the stored value. If that value
 * equals the empty sentinel, a new value is made and saved with p1.p. p1.I() follows.
 */
package com.velrobex.yunolibrary.ui.base.ads

import admanager.Answer
import androidx.appcompat.widget.j0_2
import com.google.android.gms.internal.ads.nd_2
import com.google.android.gms.internal.ads.ug0
import o0.i_2
import o0.r1_2
import r1.c0_2
import r1.r_2
import r2.x_2
import screens.AdsLayoutContent
import screens.MeasurerSemantics
import screens.ScreenViewModel
import z.c2_2

@Suppress(
    names = [
        "UNCHECKED_CAST",
    ]
)
class AdsScreenContent(
    private val activity: BaseAdsComposeActivity<ScreenViewModel<*, *>>,
) : Function2<i_2, Int, Unit> {
    override fun invoke(p1: i_2, p2: Int) {
        // The body runs unless (p2 and 0b1011) equals exactly 0b0010 and p1.j() is true. For
        // example, p2 = 2 gives 2 and 11 = 2, so the body is skipped whenever p1.j() holds. p2 = 3
        // gives 3, which always runs the body.
        if (p2 and 0b1011 != 0b0010 || !p1.j()) {
            // Answer.DUNNO is passed along with the view model's current answer. The result goes
            // to AdsLayoutContent below.
            val answer = ug0.d(activity.getViewModel().getAnswer(), Answer.DUNNO, null, p1, 2)
            val modifier = c2_2.g(z0.f_2.a_2.a)

            // Remembered values of the constraint layout, created once per composition slot
            var rememberedMeasurer = j0_2.b(p1, -270267499, -3687241)
            // p1.w() returns this for an empty slot, and every kept value below is compared with
            // it. Only a match creates and stores a new object.
            val empty = i_2.a_2.a
            if (rememberedMeasurer == empty) {
                rememberedMeasurer = x_2()
                p1.p(rememberedMeasurer)
            }
            // The three kept values are read in a fixed order: measurer, then r2.m_2, then flag.
            // Each read is followed by p1.I(), so new reads should keep that order and pairing.
            p1.I()
            val scrollState = rememberedMeasurer as x_2
            p1.v(-3687241)
            var rememberedScope = p1.w()
            if (rememberedScope == empty) {
                rememberedScope = r2.m_2()
                p1.p(rememberedScope)
            }
            p1.I()
            val constraintSet = rememberedScope as r2.m_2
            p1.v(-3687241)
            var rememberedFlag = p1.w()
            if (rememberedFlag == empty) {
                rememberedFlag = ug0.k(false)
                p1.p(rememberedFlag)
            }
            p1.I()
            val flipFlop = rememberedFlag as r1_2<Boolean>
            // ug0.m returns a pair. Its first part is cast to c0_2 for r_2.a, and its second is
            // cast to a no-argument function for AdsLayoutContent.
            val (firstChild, firstChildParent) = ug0.m(constraintSet, flipFlop, scrollState, p1)

            // The modifier carries MeasurerSemantics over the same measurer that went to ug0.m.
            // v0.b_2.b wraps AdsLayoutContent under key -819893854, followed by the ints 48 and 0.
            r_2.a(
                nd_2.r(modifier, false, MeasurerSemantics(scrollState)),
                v0.b_2.b(
                    p1,
                    -819893854,
                    AdsLayoutContent(constraintSet, firstChildParent as () -> Unit, answer, activity)
                ),
                firstChild as c0_2,
                p1,
                48,
                0
            )
            p1.I()

            // loadingVisible, messageVisible and the four texts are copied from the dialog state
            // only when their slot is empty. Later invocations reuse the stored holder, not
            // whatever the state field holds then.
            val loadedAds = activity.getViewModel().dialogState
            p1.v(-492369756)
            var loadingVisible = p1.w()
            if (loadingVisible == empty) {
                loadingVisible = loadedAds.loadingVisible
                p1.p(loadingVisible)
            }
            p1.I()
            // The stored loadingVisible holder's current value is the first argument.
            // AdsAnimatedVisibilityContent is wrapped under key -819890782, followed by the ints
            // 196608 and 30.
            t.g_2.d(
                (loadingVisible as r1_2<*>).value as Boolean, null, null, null, null,
                v0.b_2.b(p1, -819890782, AdsAnimatedVisibilityContent(activity = activity)),
                p1, 196608, 30
            )

            p1.v(-492369756)
            var messageVisible = p1.w()
            if (messageVisible == empty) {
                messageVisible = loadedAds.messageVisible
                p1.p(messageVisible)
            }
            p1.I()
            val messageVisibleState = messageVisible as r1_2<*>
            p1.v(-492369756)
            var title = p1.w()
            if (title == empty) {
                title = loadedAds.title
                p1.p(title)
            }
            p1.I()
            val titleState = title as r1_2<String>
            p1.v(-492369756)
            var message = p1.w()
            if (message == empty) {
                message = loadedAds.message
                p1.p(message)
            }
            p1.I()
            val messageState = message as r1_2<String>
            p1.v(-492369756)
            var confirmText = p1.w()
            if (confirmText == empty) {
                confirmText = loadedAds.confirmText
                p1.p(confirmText)
            }
            p1.I()
            val confirmTextState = confirmText as r1_2<String>
            p1.v(-492369756)
            var dismissText = p1.w()
            if (dismissText == empty) {
                dismissText = loadedAds.dismissText
                p1.p(dismissText)
            }
            p1.I()
            val dismissTextState = dismissText as r1_2<String>
            // AdsTitledVisibilityContent gets the four string holders themselves, not their
            // values. Their text is read only when that block is invoked.
            t.g_2.d(
                messageVisibleState.value as Boolean, null, null, null, null,
                v0.b_2.b(
                    p1,
                    -819891432,
                    AdsTitledVisibilityContent(
                        activity,
                        titleState,
                        messageState,
                        confirmTextState,
                        dismissTextState
                    )
                ),
                p1, 196608, 30
            )
        } else {
            // Reached only when the masked p2 equals 0b0010 and p1.j() is true. All work in the
            // branch above is then bypassed.
            p1.D()
        }
    }
}
