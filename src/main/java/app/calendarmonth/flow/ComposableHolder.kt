package app.calendarmonth.flow

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.google.android.gms.internal.ads.ug0
import z.c2_2

object ComposableHolder {
    /**
     * Created once and held in the object, so every composition reuses the same lambda instance.
     */
    val adContent: ComposableLambda = composableLambdaInstance(
        -103054870,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0x0000000b) != 0x00000002 || !composer.skipping) {
                ug0.a(
                    c2_2.i(c2_2.h(Modifier), 200),
                    composer,
                    6,
                )
            } else {
                composer.skipToGroupEnd()
            }
        },
    )
}
