package app.cards

import com.google.android.gms.internal.ads.d8_2

import kotlin.jvm.internal.Lambda

import lambda.ComposableLambdas

import layout.Sizes

import material.Surfaces

import runtime.Composer

import shape.RoundedCorners

import app.ui.home.UiText

import ui.Modifier

object ActionDialog {
    fun showActionDialog(
        title: UiText,
        actionLabels: List<UiText>,
        onActionSelected: Function1<Int, Unit>,
        onDismissRequest: Function0<Unit>,
        composer: Composer,
        changed: Int
    ) {
        // Everything below runs inside this restart group; endRestartGroup must be reached on
        // every path.
        val restartComposer = composer.startRestartGroup(-597098216)

        // Built only when called, which happens once as the window content argument.
        fun showActionListContent() = ComposableLambdas.composableLambda(
            restartComposer, 1480855727,
            object : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
                override fun invoke(contentComposer: Composer, contentChanged: Int) {
                    // Skips only when `contentChanged and 0xB` equals 2 and the composer is
                    // skipping.
                    if ((contentChanged and 0xB) == 2 && contentComposer.isSkipping()) {
                        contentComposer.skipToGroupEnd()
                    } else {
                        Surfaces.surface(
                            Sizes.wrapContentHeight(Sizes.fillMaxWidth(Modifier)),
                            RoundedCorners.roundedCornerShape(4),
                            0L,
                            0L,
                            0.0f,
                            0.0f,
                            null,
                            ComposableLambdas.composableLambda(
                                contentComposer, 1908729418,
                                ActionListContent(title, changed, actionLabels, onActionSelected)
                            ),
                            contentComposer,
                            12582918,
                            124
                        )
                    }
                }
            }
        )

        // Runs this dialog again when its scope is recomposed.
        fun restartActionDialog() = object : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
            override fun invoke(composer2: Composer, changed2: Int) {
                // Re-runs with the same arguments and `changed` with its lowest bit set.
                showActionDialog(title, actionLabels, onActionSelected, onDismissRequest, composer2, d8_2.r(changed or 1))
            }
        }

        androidx.compose.ui.window.b_2.a(
            onDismissRequest,
            null,
            showActionListContent(),
            restartComposer,
            changed shr 9 and 0x0E or 0x180,
            2
        )
        val scope = restartComposer.endRestartGroup()
        // A null scope means nothing was recorded for restart, so no update lambda is attached.
        if (scope != null) {
            scope.updateScope = restartActionDialog()
        }
    }
}
